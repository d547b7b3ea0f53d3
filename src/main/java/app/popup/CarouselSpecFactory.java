package app.popup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.header.StringCodec;

public interface CarouselSpecFactory {
    class FragmentSpec {
        public String pageKey;
        public Class<? extends Fragment> fragmentClass;
        public Bundle arguments;
    }

    boolean initialized = initialize();

    static boolean initialize() {
        StringCodec.decode("");
        StringCodec.decode("");
        return true;
    }

    CarouselSpecFactory.FragmentSpec createSpec(boolean dragLeft, boolean dragRight, int currentPage);
}
