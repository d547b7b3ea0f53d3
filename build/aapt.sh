#!/bin/bash
# AAR handling + resource linking for a Maven-built Android app; run by exec-maven-plugin in generate-sources.
#   aapt.sh key=value ...   (keys below; the pom passes all of them)
#     manifest=  app AndroidManifest.xml          res=      app res/ dir        assets= app assets/ (may be absent)
#     aars=      dir of <name>.aar (dependency:copy) classes= target/classes
#     test-aars= dir of test-only <name>.aar       test-classes= target/test-classes
#     framework= Debian's framework-res.apk (API 29)
#     delta=     framework-delta dir (build/framework-delta; empty = none): public framework resources of API 30..35
#     gen=       where R.java files go              out=      the linked resources .ap_
#     extra=     the app's other R packages (a:b:c): aapt writes each with all the app's ids
# 1. Each <name>.aar is unzipped to <aars>/<name>/ (only when the .aar is newer), and its classes.jar and
#    libs/*.jar are unzipped into target/classes: that puts AAR classes on the compile class path of kotlinc
#    and javac and on every test class path. Test-only AARs go into target/test-classes the same way.
#    Classes compiled against the support library get the AndroidX names (build/jetify.pl, as jetifier).
# 2. Debian's aapt (v1, Android 10) links the app res/ + every AAR's res/ into <out> (resources.arsc, compiled
#    XML, assets) and the app's R.java; build/rtxt2java.pl then writes each AAR package's R.java from its
#    R.txt with the app's final values (as AGP does; aapt --extra-packages would put every resource in each).
#    AAR res are copied to <aars>/.res-aapt1 and rewritten where AAPT2-era syntax trips aapt v1:
#      <id name="x"/>                        -> <item type="id" name="x"/>
#      <attr format=".." name="android:x"/>   -> <attr name="android:x"/>     (re-declared framework attr)
#      <dimen name="x">30%</dimen>           -> <item type="dimen" format="fraction" name="x">30%</item>
#      ="@id/x" outside values/              -> ="@+id/x"                     (forward id references)
#      <macro name="x">v</macro>, @macro/x   -> v inlined                     (build/macros.pl)
#    With delta=, build/framework-delta is compiled as a second "android" package (aapt -x, ids pinned to the
#    real API 35 ids) and given to aapt BEFORE framework-res.apk, so newer framework resources resolve.
set -euo pipefail
declare -A a
for kv in "$@"; do a[${kv%%=*}]=${kv#*=}; done
here=$(cd "$(dirname "$0")" && pwd)
aars=${a[aars]} classes=${a[classes]} gen=${a[gen]} out=${a[out]} framework=${a[framework]}

command -v aapt >/dev/null || { echo "aapt.sh: no aapt: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "aapt.sh: no $framework: apt-get install -y android-framework-res" >&2; exit 1; }

unzip_to() {  # unzip_to ZIP DIR
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$(realpath "$1")"); fi
}
explode() {   # <x>.aar -> <x>/ (again only if the .aar is newer)
  local aar=$1 dir=${1%.aar}
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"; unzip_to "$aar" "$dir"; touch "$dir/.stamp"
  fi
}
aar_classes() {  # aar_classes AAR_DIR CLASSES_DIR: unzip classes.jar + libs/*.jar of every AAR into CLASSES_DIR,
  local aar d j lst=$1/.classes.lst   # first deleting what the previous run put there (versions may have changed)
  mkdir -p "$2"
  if [ -f "$lst" ]; then (cd "$2" && xargs -d '\n' rm -f < "$lst"); fi
  : > "$lst"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    explode "$aar"; d=${aar%.aar}
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip_to "$j" "$2"
      if command -v unzip >/dev/null; then unzip -Z1 "$j"; else jar tf "$j"; fi | grep -v '/$' >> "$lst"
    done
  done
}

# ---- 0. up to date? (no input newer than the last link: skip, so kotlinc/javac see unchanged sources) ----
stamp=$aars/.linked
inputs=("${a[manifest]}" "${a[res]}" "$here" "$aars"/*.aar)
[ -d "${a[assets]:-/nonexistent}" ] && inputs+=("${a[assets]}")
[ -n "${a[delta]:-}" ] && inputs+=("${a[delta]}")
[ -n "${a[test-aars]:-}" ] && inputs+=("${a[test-aars]}"/*.aar)
if [ -f "$stamp" ] && [ -f "$out" ] && [ -d "$gen" ] && [ -d "$classes/androidx" ] &&
   [ -z "$(find "${inputs[@]}" -newer "$stamp" -print -quit)" ]; then
  echo "aapt.sh: up to date"; exit 0
fi
rm -f "$stamp"

# ---- 1. AAR classes ----
aar_classes "$aars" "$classes"
perl "$here/jetify.pl" "$classes" "$aars/.classes.lst"   # support-library AARs (SmartRefreshLayout) to AndroidX
if [ -n "${a[test-aars]:-}" ]; then aar_classes "${a[test-aars]}" "${a[test-classes]}"; fi

# ---- 2. resources ----
fixed=$aars/.res-aapt1
rm -rf "$gen" "$fixed"; mkdir -p "$gen" "$fixed" "$(dirname "$out")"
S=(-S "${a[res]}")
libs=()   # package=R.txt of every AAR
for aar in "$aars"/*.aar; do
  d=${aar%.aar}; n=$(basename "$d")
  libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)=$d/R.txt")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$fixed/$n"
  find "$fixed/$n" -type f -name '*.xml' ! -path '*/values*/*' -print0 \
    | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'
  find "$fixed/$n" -type f -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
      s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
      s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;
      s{<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
  S+=(-S "$fixed/$n")
done
perl "$here/macros.pl" "$fixed"

I=()
if [ -n "${a[delta]:-}" ]; then
  delta_apk=$(dirname "$out")/framework-delta.apk
  aapt package -f -x -M "${a[delta]}/AndroidManifest.xml" -S "${a[delta]}/res" -F "$delta_apk"
  I+=(-I "$delta_apk")
fi
I+=(-I "$framework")
A=(); [ -d "${a[assets]:-/nonexistent}" ] && A=(-A "${a[assets]}")

X=(); [ -n "${a[extra]:-}" ] && X=(--extra-packages "${a[extra]}")
cmd=(aapt package -f -m --auto-add-overlay --no-version-vectors
     -M "${a[manifest]}" "${S[@]}" "${A[@]}" "${I[@]}" "${X[@]}" -J "$gen" -F "$out")
echo "${cmd[*]}" > "$(dirname "$out")/aapt-command.txt"
# aapt's ResTable warns about every lookup that reaches past API 29's tables while it walks both
# "android" packages ("ResourceType W ..."): expected with delta=, so filtered
"${cmd[@]}" 2> >(grep -v '^ResourceType W ' >&2)
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${a[manifest]}" | head -1)
keep=()   # library packages that aapt already wrote as extra packages
for l in "${libs[@]}"; do [[ ":${a[extra]:-}:" == *":${l%%=*}:"* ]] || keep+=("$l"); done
perl "$here/rtxt2java.pl" "$gen/${app_pkg//.//}/R.java" "$gen" "${keep[@]}"
touch "$stamp"
echo "aapt.sh: ${#libs[@]} AARs linked, $(find "$gen" -name R.java | wc -l) R.java, $(basename "$out") $(stat -c %s "$out") bytes"
