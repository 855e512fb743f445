// Stand-in for com.mingyuers.permission.PermissionCallback: receives the outcome of a permission request.
package com.mingyuers.permission;

import java.util.ArrayList;

public interface PermissionCallback {
    void onComplete(ArrayList<String> granted, ArrayList<String> normalDenied, ArrayList<String> permanentlyDenied);
}
