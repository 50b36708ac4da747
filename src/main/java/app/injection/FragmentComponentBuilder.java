package app.injection;

import androidx.fragment.app.Fragment;

/**
 * withFragment returns the builder so it can be chained before build.
 */
public interface FragmentComponentBuilder {
    mb.c_2 build();

    FragmentComponentBuilder withFragment(Fragment fragment);
}
