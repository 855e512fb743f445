/*
 * Second intro page. It plays a bundled raw video in a VideoView, loops it by restarting the
 * player on completion, and pauses and resumes it with the fragment.
 */
package com.cyteren.ai.gp.fragment.intro;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.cyteren.ai.gp.R;

import databinding.FragmentIntroPage2Binding;

public class IntroPage2Fragment extends BaseIntroPageFragment<FragmentIntroPage2Binding> {
    @Override
    public Button GetNextButton() {
        return binding.btnNext;
    }

    @Override
    protected FragmentIntroPage2Binding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentIntroPage2Binding.bind(ViewUtils.layoutId2View(R.layout.fragment_intro_page2));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Builds an android.resource URI from the app package name and the raw resource id.
        String path = "android.resource://" + AppUtils.getAppPackageName() + "/" + R.raw.intro_video;
        binding.videoView.setVideoPath(path);
        // VideoView holds the start request until the media is prepared.
        binding.videoView.start();
        // Restarting the MediaPlayer on completion replays from the start, looping indefinitely.
        binding.videoView.setOnCompletionListener(MediaPlayer::start);
    }

    /**
     * Playback pauses on pause and is started again on resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.start();
    }
}
