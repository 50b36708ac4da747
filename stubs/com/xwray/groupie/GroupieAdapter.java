// Stand-in for Groupie's API, written for this project (the library is not served by the registry here).
package com.xwray.groupie;

/** A GroupAdapter over plain GroupieViewHolders, which suits every item type. */
public class GroupieAdapter extends GroupAdapter<GroupieViewHolder> {
}
