// Stand-in for the giraffeplayer video player (tcking.github.com.giraffeplayer.GiraffePlayer), not
// available here. It plays through android.widget.VideoView with a MediaController, placed in the
// activity's view with the id name "app_video_box" (the player's own box name) or, when the
// layout has none, on top of the activity's content.
package tcking.github.com.giraffeplayer;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

public class GiraffePlayer {
    private final Activity activity;
    private final ViewGroup box;
    private final VideoView videoView;
    private final int portraitHeight;
    private int position;
    private boolean playing;

    public GiraffePlayer(Activity activity) {
        this.activity = activity;
        int boxId = activity.getResources().getIdentifier("app_video_box", "id", activity.getPackageName());
        View found = boxId != 0 ? activity.findViewById(boxId) : null;
        box = found instanceof ViewGroup ? (ViewGroup) found : (ViewGroup) activity.findViewById(android.R.id.content);
        videoView = new VideoView(activity);
        videoView.setMediaController(new MediaController(activity));
        box.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams lp = box.getLayoutParams();
        portraitHeight = lp != null ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void play(String url) {
        if (url == null) {
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        playing = true;
    }

    public void onPause() {
        playing = videoView.isPlaying();
        position = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void onResume() {
        if (playing) {
            videoView.seekTo(position);
            videoView.start();
        }
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    /** Landscape fills the screen with the video; portrait restores the box's own height. */
    public void onConfigurationChanged(Configuration newConfig) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup.LayoutParams lp = box.getLayoutParams();
        if (lp != null && box.getId() != android.R.id.content) {
            lp.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : portraitHeight;
            box.setLayoutParams(lp);
        }
    }
}
