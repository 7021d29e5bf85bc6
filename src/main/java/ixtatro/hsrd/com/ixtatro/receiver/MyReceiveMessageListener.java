/*
 * Handles messages arriving through the RongIM client, branching on the custom content class.
 * Depending on that class it plays a sound, opens an order screen with the order_id from the
 * message's extra JSON, and notifies a registered GetMessageListener. Sounds play only when the
 * stored "yy" setting is "true"; the screens open either way. The constructor publishes itself
 * through getInstance. A single MediaPlayer field is replaced for each new sound.
 */
package ixtatro.hsrd.com.ixtatro.receiver;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.activity.AlertDialogActivity;
import ixtatro.hsrd.com.ixtatro.activity.RideRouteActivity;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;

public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
    Context mContext;
    /**
     * Holds the most recently constructed listener; getInstance returns null until one has been
     * built.
     */
    private static MyReceiveMessageListener myReceiveMessage;

    public MyReceiveMessageListener(Context context) {
        myReceiveMessage = this;
        this.mContext = context;
    }

    public static MyReceiveMessageListener getInstance() {
        return myReceiveMessage;

    }

    /**
     * Patterns for openVibrate, alternating off and on durations in milliseconds as
     * Vibrator.vibrate reads them; PATTERN_1 waits 100, vibrates 400, waits 100, vibrates 400.
     */
    public static final long[] PATTERN_1 = {100, 400, 100, 400};
    public static final long[] PATTERN_2 = {200, 2000, 200, 2000, 200, 2000, 200, 2000};
    public static final long[] PATTERN_3 = {300, 900, 300, 900};

    @Override
    public boolean onReceived(Message message, int i) {
        System.out.println("消息打印:"+message.getExtra());
//        语音开启时播放提示音
        if(SpUtil.get("yy","").equals("true")){
            // CustomizeWFMessage and CustomizeSFMessage only play a sound; they open no screen,
            // and the silent branch ignores them entirely.
            if (message.getContent() instanceof CustomizeWFMessage) {
                showSound(R.raw.wumiss);
            } else if (message.getContent() instanceof CustomizeSFMessage) {
                showSound(R.raw.shimiss);
            } else if (message.getContent() instanceof CustomizeTZMessage) {
                System.out.println("消息打印33:");
                // The extra must be JSON holding an order_id; if it is not JSON or lacks that key,
                // the exception is printed and no screen opens.
                try {
                    JSONObject jsonObject = new JSONObject(message.getExtra());
                    Intent onintent = new Intent(mContext,AlertDialogActivity.class);
                    onintent.putExtra("order_id",jsonObject.getString("order_id")+"");
                    // The screen is started from the Context given to the constructor (the
                    // application's when MyApplication registers it, hence a new task).
                    onintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(onintent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.getContent() instanceof CustomizeSuccessMessage) {
                // The sound starts before the screen. The GetMessageListener is notified
                // afterwards even when parsing the extra failed.
                showSound(R.raw.jiedan);
                try {
                    JSONObject jsonObject = new JSONObject(message.getExtra());
                    Intent onintent = new Intent(mContext,RideRouteActivity.class);
                    onintent.putExtra("order_id",jsonObject.getString("order_id")+"");
                    onintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(onintent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (messageListener != null) {
                    messageListener.onMessagesum();
                }
            } else if (message.getContent() instanceof CustomizeFinalMessage) {
                showSound(R.raw.finsh);
                try {
                    JSONObject jsonObject = new JSONObject(message.getExtra());
                    Intent onintent = new Intent(mContext,RideRouteActivity.class);
                    onintent.putExtra("order_id",jsonObject.getString("order_id")+"");
                    onintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(onintent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else{
            // This branch repeats the three screen-opening cases above without calling showSound.
            if (message.getContent() instanceof CustomizeTZMessage) {
                try {
                    JSONObject jsonObject = new JSONObject(message.getExtra());
                    Intent onintent = new Intent(mContext,AlertDialogActivity.class);
                    onintent.putExtra("order_id",jsonObject.getString("order_id")+"");
                    onintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(onintent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.getContent() instanceof CustomizeSuccessMessage) {
                try {
                    JSONObject jsonObject = new JSONObject(message.getExtra());
                    Intent onintent = new Intent(mContext,RideRouteActivity.class);
                    onintent.putExtra("order_id",jsonObject.getString("order_id")+"");
                    onintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(onintent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (messageListener != null) {
                    messageListener.onMessagesum();
                }
            } else if (message.getContent() instanceof CustomizeFinalMessage) {
                try {
                    JSONObject jsonObject = new JSONObject(message.getExtra());
                    Intent onintent = new Intent(mContext,RideRouteActivity.class);
                    onintent.putExtra("order_id",jsonObject.getString("order_id")+"");
                    onintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(onintent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // False is returned for every message, whichever branch ran.
        return false;
    }


    /**
     * 打开震动
     */
    Vibrator vibrator;

    /**
     * The Vibrator is fetched on each call; repeat is the pattern index to loop from, or -1 to
     * play the pattern once, as Vibrator.vibrate defines.
     */
    public void openVibrate(long[] pattern, int repeat) {
        vibrator = (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, repeat);
    }

    //播放声音
    MediaPlayer mediaPlayer;

    /**
     * The parameter is a raw resource id such as R.raw.jiedan.
     */
    protected void showSound(int wumiss) {
        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();

        // Releasing first ends any sound still playing, so a new message cuts off the previous
        // one.
        mediaPlayer.release();
        // create() is static and returns a new player, so the instance released above is replaced
        // rather than reused.
        mediaPlayer = mediaPlayer.create(mContext, wumiss);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.start();
        // Volume is set to full on both channels only after playback has started.
        mediaPlayer.setVolume(1.0f, 1.0f);
    }

    /**
     * 关闭语音
     */
    protected void stopMusic() {
        if (mediaPlayer != null) {
            // stop leaves the current player unusable until prepared again; showSound always
            // creates a fresh one, so playback still works afterwards.
            mediaPlayer.stop();
        }
    }

    public void setMessageListener(GetMessageListener messageListener) {
        // Only one listener is held; a later call replaces the earlier one, and null clears it.
        this.messageListener = messageListener;

    }

    private GetMessageListener messageListener;

    /**
     * Invoked after each CustomizeSuccessMessage, with or without sound, once the screen start has
     * been attempted.
     */
    public interface GetMessageListener {
        public void onMessagesum();
    }

}
