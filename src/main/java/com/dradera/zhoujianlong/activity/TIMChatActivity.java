/*
 * Runs a plain text group chat over the IM SDK. initView reads the ChatInfo extra, titles the
 * screen and opens the conversation it names. initData then loads up to 50 earlier messages and
 * registers for new ones. History, successful sends and incoming messages all go into one
 * ArrayAdapter as "sender：text", with 我 for the user's own. The listener stays registered until
 * onDestroy removes it.
 */
package com.dradera.zhoujianlong.activity;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

/**
 * 群聊 of the IM group in the extra "chatInfo" (ChatInfo): its text messages, an input and send.
 */
public class TIMChatActivity extends BaseActivity implements TIMMessageListener {

    private ArrayAdapter<String> messageAdapter;
    private EditText etInput;
    /**
     * Created in initView and then used by initData, sendText and onNewMessages, so initView has
     * to run first.
     */
    private TIMConversation conversation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tim_chat;
    }

    @Override
    protected void initView() {
        // Requires the ChatInfo extra; its name titles the screen, and its type and id pick the
        // conversation.
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra(Constants.CHAT_INFO);
        ((TextView) findViewById(R.id.titleBarText)).setText(chatInfo.getChatName());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        messageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_messages)).setAdapter(messageAdapter);
        etInput = findViewById(R.id.et_input);
        findViewById(R.id.tv_send).setOnClickListener(v -> sendText());
        conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
    }

    @Override
    protected void initData() {
        conversation.getMessage(50, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                TXToastUtil.getInstatnce().showMessage("消息加载失败：" + desc);
            }

            // The loop walks from the end, so the list reads oldest at the top; for example, [m3,
            // m2, m1] is added as m1, m2, m3.
            @Override
            public void onSuccess(List<TIMMessage> messages) {
                // newest first
                for (int i = messages.size() - 1; i >= 0; i--) {
                    showMessage(messages.get(i));
                }
            }
        });
        // The registration lasts until onDestroy. Messages from every conversation reach
        // onNewMessages, which filters them by peer.
        TIMManager.getInstance().addMessageListener(this);
    }

    private void sendText() {
        String text = etInput.getText().toString().trim();
        // Input that is only whitespace sends nothing.
        if (text.isEmpty()) {
            return;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                TXToastUtil.getInstatnce().showMessage("发送失败：" + desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                // The field is cleared only on success, so text from a failed send stays available
                // for a retry.
                etInput.setText("");
                showMessage(sent);
            }
        });
    }

    private void showMessage(TIMMessage message) {
        // Only the first element is read, and anything that is not text is left out of the list.
        TIMElem elem = message.getElement(0);
        if (elem instanceof TIMTextElem) {
            messageAdapter.add((message.isSelf() ? "我" : message.getSender()) + "：" + ((TIMTextElem) elem).getText());
        }
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        for (TIMMessage message : messages) {
            // Own messages are shown when sent.
            if (!message.isSelf() && conversation.getPeer().equals(message.getConversation().getPeer())) {
                showMessage(message);
            }
        }
        // Returning false lets other message listeners receive these messages too.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the SDK stops calling this activity once it is destroyed.
        TIMManager.getInstance().removeMessageListener(this);
        super.onDestroy();
    }
}
