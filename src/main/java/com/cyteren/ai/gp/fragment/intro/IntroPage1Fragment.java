/*
 * First intro page. Four vertical RecyclerViews each show an endless cycle of seven asset images
 * and scroll continuously, with even and odd columns moving in opposite directions at randomized
 * speeds. Two text views open web pages. All scroll ticks are queued on mHandler, and
 * onDestroyView cancels them.
 */
package com.cyteren.ai.gp.fragment.intro;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ViewUtils;
import com.cyteren.ai.gp.R;

import databinding.FragmentIntroPage1Binding;
import databinding.ItemImageBinding;

import tp.ai.utils.ImageLoader;
import tp.ai.utils.RandomUtils;
import tp.ai.utils.UrlOpener;

public class IntroPage1Fragment extends BaseIntroPageFragment<FragmentIntroPage1Binding> {

    private int mCurrentPosition = 0;
    /**
     * Bound to the looper of the thread that constructs the fragment; keeping every scroll tick
     * here lets one call cancel them all.
     */
    private Handler mHandler = new Handler();

    public String[] intro1Imgs = {
      "guide/01-01.png",
      "guide/01-02.png",
      "guide/01-03.png",
      "guide/01-04.png",
      "guide/01-05.png",
      "guide/01-06.png",
      "guide/01-07.png"
    };
    public String[] intro2Imgs = {
            "guide/02-01.png",
            "guide/02-02.png",
            "guide/02-03.png",
            "guide/02-04.png",
            "guide/02-05.png",
            "guide/02-06.png",
            "guide/02-07.png"
    };
    public String[] intro3Imgs = {
            "guide/03-01.png",
            "guide/03-02.png",
            "guide/03-03.png",
            "guide/03-04.png",
            "guide/03-05.png",
            "guide/03-06.png",
            "guide/03-07.png"
    };
    public String[] intro4Imgs = {
            "guide/04-01.png",
            "guide/04-02.png",
            "guide/04-03.png",
            "guide/04-04.png",
            "guide/04-05.png",
            "guide/04-06.png",
            "guide/04-07.png"
    };

    /**
     * Row i feeds the i-th child of layoutImgLists. Field initializers run in order, so the four
     * arrays above are set before this one is built.
     */
    public String[][] introImgs = {
      intro1Imgs, intro2Imgs, intro3Imgs, intro4Imgs
    };

    /**
     * Reposts itself every 100 ms until onDestroyView removes it.
     */
    private void imgListScroll(RecyclerView list,int deltaY){
        // Moves the list by deltaY pixels per tick; a negative value scrolls toward lower
        // positions.
        list.smoothScrollBy(0,deltaY);
        mHandler.postDelayed(()->imgListScroll(list,deltaY),100);
    }
    private void startAutoScroll(RecyclerView list, int deltaY) {
        // 启动自动滚动
        imgListScroll(list, deltaY);
    }

    @Override
    public void onDestroyView() {
        // Drops pending scroll ticks before the views go away; otherwise they would keep scrolling
        // the detached lists.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public Button GetNextButton() {
        return binding.btnNext;
    }

    @Override
    protected FragmentIntroPage1Binding getBinding(LayoutInflater inflater, ViewGroup parent) {
        // Inflates from the layout id through ViewUtils and binds it, ignoring inflater and
        // parent.
        return FragmentIntroPage1Binding.bind(ViewUtils.layoutId2View(R.layout.fragment_intro_page1));
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.tvPrivacy.setClickable(true);
        binding.tvPrivacy.setOnClickListener(v->{
            UrlOpener.openWebPage("https://policies.example/privacy");
        });
        binding.tvTerms.setClickable(true);
        binding.tvTerms.setOnClickListener(v->{
            UrlOpener.openWebPage("https://policies.example/terms");
        });


        for (int i = 0; i < introImgs.length; i++) {
            final int index = i;
            final String[] images = introImgs[i];

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL , false);
            // Expects the i-th child of layoutImgLists to be a RecyclerView; the cast throws
            // otherwise.
            RecyclerView recyclerView = (RecyclerView) binding.layoutImgLists.getChildAt(i);
            recyclerView.setLayoutManager(layoutManager);
            // The reversed flag is true for columns 0 and 2.
            ImageAdapter adapter = new ImageAdapter(images, i % 2 == 0);
            recyclerView.setAdapter(adapter);

            // 使图片列表先隐藏，计算滚动，然后显示
            recyclerView.setAlpha(0);
            // Deferred until after layout, so the list and child heights used below are known.
            recyclerView.post(() -> {
                // 7 × 10000 = 70000. It is a multiple of the image count, so the item there shows
                // images[0], and there is room to scroll a long way in either direction.
                int ix = images.length * 10000;
                recyclerView.scrollToPosition(ix);
                if(recyclerView.getChildAt(0)!=null){
                    // Centres the first child. For example, a list height of 1000 and a child
                    // height of 400 give an offset of 300. If no child is laid out yet, the plain
                    // scrollToPosition stands.
                    int offset = (recyclerView.getHeight() - recyclerView.getChildAt(0).getHeight()) / 2;
                    ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(ix, offset);
                }
                recyclerView.setAlpha(1);
                // Even columns get -10 times a random factor between 0.8 and 2, odd columns +10. A
                // factor of 1.55 gives (int) -15.5, which is -15 px every 100 ms.
                startAutoScroll(recyclerView, (int) (( index % 2 == 0 ? - 10 : 10)* RandomUtils.randomFloat(0.8f,2f)));
            });

        }

    }


    /**
     * Reports Integer.MAX_VALUE items and maps each position back onto the image array, which
     * makes the list effectively endless.
     */
    private class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        // 图片路径
        private final String[] images;
        private boolean reversed;


        ImageAdapter(String[] images,boolean reversed) {
            this.images = images;
            this.reversed=reversed;
        }

        @Override
        public int getItemCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            // For example, position 70003 with seven images binds images[3].
            holder.bind(images[position % images.length],position,reversed);
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passes parent for layout params but does not attach to it.
            return new ImageViewHolder(ItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {

        public ItemImageBinding binding;

        ImageViewHolder(ItemImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void updateCornerRadius(){
            // The radius is one tenth of the image width: 300 px wide gives 30.
            binding.cardView.setRadius(binding.ivImage.getWidth() / 10f);
        }


        public void bind(String assetName,int index,boolean reversed) {
            binding.ivImage.setImageBitmap(ImageLoader.loadAssetBitmap(assetName));
            // Posted because the image width is still zero before layout.
            binding.ivImage.post(()->updateCornerRadius());
            // Hidden on every bind, so recycled holders never show the overlay.
            binding.overlayView.setVisibility(View.GONE);

        }
    }



}
