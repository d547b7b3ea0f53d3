#!/usr/bin/perl
# jetify.pl CLASSES_DIR LIST: rewrites, in the class files named in LIST (paths relative to CLASSES_DIR)
# outside android/support/, the support-library names to their AndroidX names, as Android's jetifier does
# at app build time for AARs compiled against the support library (SmartRefreshLayout's kernel is). Only
# CONSTANT_Utf8 entries of the constant pool change; every index stays, so the rest of the file is kept.
use strict;
use warnings;

my @map = (
    ['android/support/annotation/', 'androidx/annotation/'],
    ['android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'],
    ['android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'],
    ['android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'],
    ['android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'],
    ['android/support/v4/view/', 'androidx/core/view/'],
    ['android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'],
    ['android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'],
);
my ($dir, $list) = @ARGV;
open(my $lf, '<', $list) or die "jetify.pl: $list: $!";
my $count = 0;
while (my $name = <$lf>) {
    chomp $name;
    next unless $name =~ /\.class$/ && $name !~ m{^android/support/};
    my $path = "$dir/$name";
    open(my $in, '<:raw', $path) or next;
    local $/;
    my $data = <$in>;
    close $in;
    next unless index($data, 'android/support/') >= 0;
    my $n = unpack('n', substr($data, 8, 2));
    my $out = substr($data, 0, 10);
    my $pos = 10;
    for (my $i = 1; $i < $n; $i++) {
        my $tag = ord(substr($data, $pos, 1));
        if ($tag == 1) {
            my $len = unpack('n', substr($data, $pos + 1, 2));
            my $text = substr($data, $pos + 3, $len);
            for my $m (@map) {
                my ($from, $to) = @$m;
                $text =~ s/\Q$from\E/$to/g;
            }
            $out .= chr(1) . pack('n', length($text)) . $text;
            $pos += 3 + $len;
            next;
        }
        # sizes of the other constant kinds; long and double take two slots
        my %size = (3 => 5, 4 => 5, 5 => 9, 6 => 9, 7 => 3, 8 => 3, 9 => 5, 10 => 5, 11 => 5, 12 => 5,
                    15 => 4, 16 => 3, 17 => 5, 18 => 5, 19 => 3, 20 => 3);
        my $size = $size{$tag} or die "jetify.pl: $name: constant tag $tag";
        $out .= substr($data, $pos, $size);
        $pos += $size;
        $i++ if $tag == 5 || $tag == 6;
    }
    $out .= substr($data, $pos);
    next if $out eq $data;   # only names that stay (androidx.core's own android.support.v4 AIDL classes)
    open(my $o, '>:raw', $path) or die "jetify.pl: $path: $!";
    print $o $out;
    close $o;
    $count++;
}
print "jetify.pl: $count class files rewritten to AndroidX names\n" if $count;
