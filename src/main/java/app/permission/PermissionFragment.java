/*
 * Runs a runtime permission request from a fragment with no UI and sorts the answers for a
 * callback. When the fragment attaches, onAttach fires the attach callback, which is where
 * askPermissions is called to request under code 777. onRequestPermissionsResult then splits the
 * answers into granted, denied with rationale and permanently denied, hands them on, and removes
 * the fragment from its manager. The attach callback has to be set before the fragment is added,
 * or no request is made.
 */
package app.permission;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.mingyuers.permission.FragmentAttachCallback;
import com.mingyuers.permission.PermissionCallback;

import java.util.ArrayList;

public class PermissionFragment extends Fragment {

  private PermissionCallback permissionCallback;
  private FragmentAttachCallback attachCallback;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (attachCallback != null) attachCallback.onAttach();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Returns the default view, which gives this fragment no layout.
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Detached from its activity, the results are dropped and the fragment is not removed.
    if (getActivity() == null) return;

    ArrayList<String> granted = new ArrayList<>();
    ArrayList<String> normalDenied = new ArrayList<>();
    ArrayList<String> permanentlyDenied = new ArrayList<>();

    // Only the code used by askPermissions is handled; other codes are ignored and leave the
    // fragment in place.
    if (requestCode == 777) {
      for (int i = 0; i < permissions.length; i++) {
        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
          granted.add(permissions[i]);
          continue;
        }

        // Without a rationale to show, the user has denied the permission for good.
        boolean deny = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
        if (!deny)
          permanentlyDenied.add(permissions[i]);
        else normalDenied.add(permissions[i]);
      }
      // Each permission lands in exactly one list; any list may be empty. A fragment the system
      // recreated has no callback, so its results are dropped.
      if (permissionCallback != null)
        permissionCallback.onComplete(granted, normalDenied, permanentlyDenied);
      // Removal comes after the callback so that the fragment stops being added and can serve a
      // later request.
      removeFromManager();
    }
  }

  private void removeFromManager() {
    FragmentManager fm = getFragmentManager();
    if (fm != null) {
      fm.beginTransaction().remove(this).commit();
    }
  }

  void askPermissions(String[] permissions) {
    requestPermissions(permissions, 777);
  }

  void setPermissionCallback(PermissionCallback callback) {
    this.permissionCallback = callback;
  }

  void setAttachCallback(FragmentAttachCallback callback) {
    this.attachCallback = callback;
  }
}
