/*
 * Builds the settings menu as a vertical list of eight entries. Each InfoMenuItem holds its Type,
 * icon name, title and an action that sends the Type back to onMenuClick. onMenuClick maps each
 * Type to one screen or outside action: subscription, language, PIN, icon, push permission,
 * feedback mail and two web documents.
 */
package com.cyteren.ai.gp.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyteren.ai.gp.R;
import com.cyteren.ai.gp.activity.iap.SubscriptionActivity;
import com.cyteren.ai.gp.activity.push.PushPermissionActivity;
import com.cyteren.ai.gp.activity.setting.ChangeIconActivity;
import com.cyteren.ai.gp.activity.setting.PinCodeActivity;
import com.cyteren.ai.gp.activity.setting.SelectLanguageActivity;

import java.util.ArrayList;
import java.util.List;

import adapter.girl.InfoMenuAdapter;

import databinding.FragmentMyInfoBinding;

import tp.ai.common.ui.base.BaseFragment;
import tp.ai.utils.FeedbackMailer;
import tp.ai.utils.UrlOpener;

public class MyInfoFragment extends BaseFragment<FragmentMyInfoBinding> {

    public enum Type { Subscription, Language, Pin, Icon, Push, Feedback, Privacy, Terms }

    @Override
    protected FragmentMyInfoBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentMyInfoBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void initViews() {
        List<InfoMenuAdapter.InfoMenuItem> items = new ArrayList<>();
        // Entries appear in the order they are added here.
        items.add(item(Type.Subscription, "ic_menu_subscription", R.string.menu_subscription));
        items.add(item(Type.Language, "ic_menu_language", R.string.menu_language));
        items.add(item(Type.Pin, "ic_menu_pin", R.string.menu_pin));
        items.add(item(Type.Icon, "ic_menu_icon", R.string.menu_icon));
        items.add(item(Type.Push, "ic_menu_push", R.string.menu_push));
        items.add(item(Type.Feedback, "ic_menu_feedback", R.string.menu_feedback));
        items.add(item(Type.Privacy, "ic_menu_privacy", R.string.menu_privacy));
        items.add(item(Type.Terms, "ic_menu_terms", R.string.menu_terms));
        binding.menuList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.menuList.setAdapter(new InfoMenuAdapter(items));
    }

    private InfoMenuAdapter.InfoMenuItem item(Type type, String iconName, int titleId) {
        InfoMenuAdapter.InfoMenuItem item = new InfoMenuAdapter.InfoMenuItem();
        item.type = type;
        item.iconName = iconName;
        item.title = getString(titleId);
        // The lambda casts its argument to Type, so it only works when called with a Type value.
        item.action = t -> onMenuClick((Type) t);
        return item;
    }

    private void onMenuClick(Type type) {
        Activity a = getActivity();
        // A click arriving after the fragment has detached is ignored.
        if (a == null) {
            return;
        }
        // Every current Type has a case; a Type added to the enum later does nothing here until a
        // case is written for it.
        switch (type) {
            case Subscription:
                // "Mine" is the source string passed to the subscription and push screens.
                SubscriptionActivity.startWithoutIntro(a, "Mine");
                break;
            case Language:
                SelectLanguageActivity.launch(a);
                break;
            case Pin:
                PinCodeActivity.launch(a, false);
                break;
            case Icon:
                ChangeIconActivity.launch();
                break;
            case Push:
                PushPermissionActivity.launchFromSource(a, "Mine");
                break;
            case Feedback:
                // Feedback sends a mail to a fixed address with the app name and an empty third
                // argument; Privacy and Terms open fixed web pages.
                FeedbackMailer.sendFeedbackEmail("feedback@docs.example", getString(R.string.app_name), "");
                break;
            case Privacy:
                UrlOpener.openWebPage("https://docs.example/privacy");
                break;
            case Terms:
                UrlOpener.openWebPage("https://docs.example/terms");
                break;
        }
    }
}
