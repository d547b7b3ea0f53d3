package ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.policy.PolicyManager;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.internal.PlaceholderActivity;

import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.AdsConfiguration;
import ads.proto.messages.ContentExpressParams;
import ads.proto.messages.Placement;
import ads.proto.messages.ProviderParams;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Ad set-up shared by the screens' tests. */
public final class TestAds {
    private TestAds() {
    }

    /**
     * The policy gives each page a slot of the type served by the provider's stand-in, and enables
     * it; a content slot takes its feed's params. The caller says where shown ads report.
     */
    public static void fill(UniAds.AdsProvider provider, UniAds.AdsType type, ContentExpressParams content, String... pages) {
        ProviderParams platform = new ProviderParams();
        platform.provider = provider.value;
        platform.appId = provider.name().toLowerCase() + "_app";
        AdsConfiguration configuration = new AdsConfiguration();
        configuration.providers = new ProviderParams[] {platform};
        configuration.pages = new AdsConfig2[pages.length];
        for (int i = 0; i < pages.length; i++) {
            AdParams slot = new AdParams();
            slot.placement = new Placement();
            slot.placement.provider = platform.provider;
            slot.placement.placementId = "slot_" + pages[i];
            slot.placement.priority = 1;
            slot.placement.weight = 100;
            if (content != null) {
                slot.paramsCase = 11;
                slot.params = content;
            }
            configuration.pages[i] = new AdsConfig2();
            configuration.pages[i].name = pages[i];
            configuration.pages[i].adsType = type.value;
            configuration.pages[i].adParams = new AdParams[] {slot};
            PolicyManager.get().getPreference(pages[i]).edit().putBoolean("key_enable", true).commit();
        }
        AdsSdk.sdkContext.onPolicyUpdate(MessageNano.toByteArray(configuration));
        startPlaceholder();
    }

    /**
     * The system creates the placeholder activity that the manager started for its providers, if
     * it started one, and stops it once it has moved its task to the back.
     */
    public static void startPlaceholder() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (started != null && started.getComponent().getClassName().equals(PlaceholderActivity.class.getName())) {
            Robolectric.buildActivity(PlaceholderActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                    .setup().pause().stop();
        }
    }

    /**
     * Creates an activity the app started, as the system does.
     */
    public static Activity create(Intent started) {
        try {
            return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
