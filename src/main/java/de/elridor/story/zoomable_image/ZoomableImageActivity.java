/*
 * Shows one image the user can zoom. onCreate inflates the layout, looks up a loading indicator
 * and the ZoomageView, starts an animation on the indicator, then loads the image whose address
 * comes from the launching intent. Whether loading fails or succeeds, the request listener stops
 * the animation and hides the indicator.
 */
package de.elridor.story.zoomable_image;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.jsibbold.zoomage.ZoomageView;

import app.image.ImageLoader;

import de.elridor.R;

import com.bumptech.glide.request.target.Target;

public class ZoomableImageActivity extends Hilt_ZoomableImageActivity {

    ImageView imageView;

    ZoomageView zoomageView;

    private void loadImage() {
        // The launching intent must carry extras; the string stored under this key is passed to
        // the loader unchanged.
        String imageUrl = getIntent().getExtras().getString("\u00efmgUrl");
        ImageLoader.with(this)
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageView.clearAnimation();
                        imageView.setVisibility(View.GONE);
                        // Returning false leaves Glide's own failure handling in place rather than
                        // marking the event as consumed.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        imageView.clearAnimation();
                        imageView.setVisibility(View.GONE);
                        // Returning false lets Glide still put the drawable into the zoomable
                        // view.
                        return false;
                    }
                })
                .into(zoomageView);
    }

    private void startEntryAnimation() {
        Animation animation = AnimationUtils.loadAnimation(
                this,
                R.anim.image_loading);
        // Keeps the animation's final transformation applied after it ends.
        animation.setFillAfter(true);
        imageView.setAnimation(animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoomable_image);
        imageView = (ImageView) findViewById(R.id.loading_image);
        zoomageView = (ZoomageView) findViewById(R.id.zoomable_image);
        // Both views must be looked up before these calls, because the animation and the load
        // listener use them; animating first keeps the indicator moving while the request runs.
        startEntryAnimation();
        loadImage();
    }
}
