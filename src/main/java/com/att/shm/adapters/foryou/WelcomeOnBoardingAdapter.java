/*
 * Shows onboarding slides in a RecyclerView, each with a header, a message and a Lottie animation
 * taken from resource IDs in the slide model. The first slide's animation plays once, half a
 * second after it is bound, but only while the activity recorded in App is still alive. A flag
 * then stops later binds from playing it again.
 */
package com.att.shm.adapters.foryou;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.WelcomeOnBoardingPojo;
import com.att.shm.R;
import com.att.shm.application.App;

import java.util.List;

public class WelcomeOnBoardingAdapter extends RecyclerView.Adapter<WelcomeOnBoardingAdapter.WelcomeViewHolder> {

    private List<WelcomeOnBoardingPojo> welcomeSlides;
    
    /**
     * Stays true until the delayed play actually runs, so if the activity was gone at that moment,
     * a later bind of position 0 tries again.
     */
    private boolean autoLoopAnimation = true;

    public WelcomeOnBoardingAdapter(List<WelcomeOnBoardingPojo> welcomeSlides) {
        this.welcomeSlides = welcomeSlides;
    }

    @NonNull
    @Override
    public WelcomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_welcome_on_boarding_adapter_item, parent, false
        );
        return new WelcomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WelcomeViewHolder holder, final int position) {
        final WelcomeOnBoardingPojo model = welcomeSlides.get(position);

        holder.tvHeader.setText(model.getHeaderResourceID());
        holder.tvMessage.setText(model.getMessageResourceID());
        // Views are recycled, so visibility is set on every bind rather than only once.
        holder.lavOverview.setAnimation(model.getImageResourceID());
        holder.lavOverview.setVisibility(View.VISIBLE);
        
        // Handler() with no argument posts to the looper of the thread that binds, and the
        // Runnable plays the animation on the holder captured at this bind.
        if (position == 0 && autoLoopAnimation) {
	        // To run the animation once after a short delay for a visual effect
	        new Handler().postDelayed(new Runnable() {
		        @Override
		        public void run() {
			        if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
				        holder.lavOverview.playAnimation();
				        
				        // Cleared only after a successful play, so scrolling back to the first
				        // slide does not replay it.
				        autoLoopAnimation = false;
			        }
		        }
	        }, 500);
        }
    }

    @Override
    public int getItemCount() {
        return welcomeSlides.size();
    }

    class WelcomeViewHolder extends RecyclerView.ViewHolder {

        TextView tvHeader;
        TextView tvMessage;
        LottieAnimationView lavOverview;

        WelcomeViewHolder(@NonNull View view) {
            super(view);
            tvHeader = view.findViewById(R.id.tvHeader);
            tvMessage = view.findViewById(R.id.tvMessage);
            lavOverview = view.findViewById(R.id.lavOverview);
        }
    }
}
