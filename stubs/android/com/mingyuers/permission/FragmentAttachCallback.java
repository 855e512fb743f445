// Stand-in for com.mingyuers.permission.FragmentAttachCallback: told when the permission fragment is attached.
package com.mingyuers.permission;

public interface FragmentAttachCallback {
    void onAttach();
}
