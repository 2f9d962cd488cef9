/*
 * Group screen that lists the group id it was given.
 */
package com.norroria.view.fragments.group;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: a group, given by setArguments(groupId). */
public class FragmentGroupDetail extends FragmentShowArguments {

    public FragmentGroupDetail() {
        super("Group");
    }

    /**
     * The id is stored as text under GroupId.
     */
    public void setArguments(int groupId) {
        putArguments("GroupId", groupId);
    }
}
