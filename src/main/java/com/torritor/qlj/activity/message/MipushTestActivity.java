/*
 * Opens the screen a push notification points to: onMessage takes the intent's "body" string and
 * posts it to a handler, which parses it as JSON into a MessagePushModel and picks a target
 * activity from its type. Each type from 1 to 6 starts one activity, two of them with an id extra,
 * and this activity finishes after the switch whatever the type was.
 */
package com.torritor.qlj.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.index.ActivitySpaceDetails;
import com.torritor.qlj.activity.myself.space.ActivityMySpace;
import com.torritor.qlj.activity.order.ActivityBossOrderDetails;
import com.torritor.qlj.activity.order.ActivityOrderDetails;
import com.torritor.qlj.bean.MessagePushModel;
import com.umeng.message.UmengNotifyClickActivity;

public class MipushTestActivity extends UmengNotifyClickActivity {


    private static String className = MipushTestActivity.class.getName();
    /**
     * Built with no looper argument, so it delivers on the thread that creates the activity, the
     * main thread; the parsing and startActivity calls therefore run there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String msgResult = (String) msg.obj;
            Intent intent = null;
            MessagePushModel pushModel = new GsonBuilder().create().fromJson(msgResult, MessagePushModel.class);
            // Types outside 1 to 6 match no case, so nothing is started and the activity just
            // finishes; for example type 5 opens ActivityOrderDetails with the model's requestNo
            // under the "requestNo" extra.
            switch (pushModel.getType()) {
                //空间详情
                case 1:
                    intent = new Intent(MipushTestActivity.this, ActivitySpaceDetails.class);
                    intent.putExtra("spaceId",pushModel.getSpaceId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                //我的空间
                case 2:
                    intent = new Intent(MipushTestActivity.this, ActivityMySpace.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                //系统消息提示
                case 3:
                    intent = new Intent(MipushTestActivity.this, ActivityMessageSystem.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                //申请消息
                case 4:
                    intent = new Intent(MipushTestActivity.this, ActivityMessageApply.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                //用户 订单
                case 5:
                    intent = new Intent(MipushTestActivity.this, ActivityOrderDetails.class);
                    intent.putExtra("requestNo",pushModel.getRequestNo());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                //老板 订单
                case 6:
                    intent = new Intent(MipushTestActivity.this, ActivityBossOrderDetails.class);
                    intent.putExtra("requestNo",pushModel.getRequestNo());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
            }
            // Runs after every branch, unknown types included, so this activity does not stay on
            // screen once a message has been handled.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush_test);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The payload is read from the "body" extra as a string, and that string is what the
        // handler later parses.
        String msg = intent.getStringExtra("body");
        Message result = Message.obtain();
        result.obj = msg;
        Log.i("qaz", msg);
        // sendMessage only queues the message, so routing happens on a later handler turn rather
        // than inside onMessage.
        handler.sendMessage(result);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
