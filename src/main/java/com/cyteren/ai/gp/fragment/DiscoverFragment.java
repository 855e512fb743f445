/*
 * Shows every girl from GirlMgr as a Big GirlCardAdapter card in a horizontal list laid out by
 * ZoomCenterLayoutManager. The list is fetched once in initViews, and nothing here refreshes it
 * later.
 */
package com.cyteren.ai.gp.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.ai.gp.data.GirlMgr;

import adapter.girl.GirlCardAdapter;

import databinding.FragmentDiscoverBinding;

import tp.ai.common.ui.base.BaseFragment;
import tp.ai.common.ui.widget.ZoomCenterLayoutManager;

public class DiscoverFragment extends BaseFragment<FragmentDiscoverBinding> {

    @Override
    protected FragmentDiscoverBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentDiscoverBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void initViews() {
        binding.girlList.setLayoutManager(new ZoomCenterLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        binding.girlList.setAdapter(new GirlCardAdapter(getActivity(), GirlMgr.inst().GetGirlList(), GirlCardFragment.Type.Big, false, null));
    }
}
