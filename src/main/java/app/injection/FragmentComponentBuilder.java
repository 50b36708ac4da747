/*
 * Builder for a Hilt fragment component: bind the fragment, then call build.
 */
package app.injection;

import androidx.fragment.app.Fragment;

public interface FragmentComponentBuilder {
    dagger.hilt.android.components.FragmentComponent build();

    FragmentComponentBuilder withFragment(Fragment fragment);
}
