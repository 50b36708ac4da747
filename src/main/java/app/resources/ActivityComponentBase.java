package app.resources;

import dagger.hilt.android.internal.managers.a_2;

import mb.b_2;

/**
 * It follows the same pattern as AppComponentBase, with only the interfaces listed and no members
 * of its own.
 */
public abstract class ActivityComponentBase implements b_2, a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, sb.a_2 {

}
