/*
 * Shows one girl's photos in a horizontal list, one PhotoItem per URL, with main photos first and
 * hot photos after. The items are built once in initViews.
 */
package com.cyteren.ai.gp.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapter.girl.PhotoAdapter;

import databinding.FragmentPhotoLibraryBinding;

import tp.ai.common.ui.base.BaseFragment;
import tp.ai.server.model.GirlInfo;

public class GirlPhotoLibraryFragment extends BaseFragment<FragmentPhotoLibraryBinding> {
    private final GirlInfo girl;

    public GirlPhotoLibraryFragment(GirlInfo girl) {
        this.girl = girl;
    }

    @Override
    protected FragmentPhotoLibraryBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentPhotoLibraryBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void initViews() {
        List<PhotoAdapter.PhotoItem> photos = new ArrayList<>();
        // Copied before addAll so the girl's own mainImgUrls list is not changed by appending the
        // hot URLs.
        List<String> urls = new ArrayList<>(girl.mainImgUrls);
        urls.addAll(girl.hotImgUrls);
        // Duplicates are kept: a URL in both lists yields two items.
        for (String url : urls) {
            PhotoAdapter.PhotoItem item = new PhotoAdapter.PhotoItem();
            item.girl = girl;
            item.photoUrl = url;
            photos.add(item);
        }
        binding.photoList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        binding.photoList.setAdapter(new PhotoAdapter(getActivity(), photos));
    }
}
