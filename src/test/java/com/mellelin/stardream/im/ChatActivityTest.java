/*
 * Checks that a sent chat message shows in the message list. The peer signs in first only so its
 * chat name can be read from XMBGlobalData.tokenBean. The sender then signs in and opens
 * ChatActivity with that name as the userId extra. After the send, the chat list must hold the
 * message and the input must be empty. MyMessageActivity must list the conversation under the
 * peer's phone number, with this message as its last one.
 */
package com.mellelin.stardream.im;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.my.MyMessageActivity;
import com.mellelin.stardream.utils.XMBGlobalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A signed-in member sends a text message to another member; the chat shows it, and the message
 * list shows the conversation with that member's name and the last message.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private static final String PEER = "13800004444";

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
        Members.signOut();
    }

    @Test
    public void sentMessageShowsInTheMessageList() {
        Members.signIn(PEER, "abcd1234");
        // The chat name is read while the peer is the signed-in member, before the next signIn.
        String peerChatName = XMBGlobalData.tokenBean.getEasemobName();
        Members.signIn("13800005555", "abcd1234");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", peerChatName);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.et_chat)).setText("你好，想约个档期");
        chat.findViewById(R.id.tv_send).performClick();
        ListView messages = chat.findViewById(R.id.lv_chat);
        // Right after the click, the chat list holds exactly one message and the input field has
        // been cleared.
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat)).getText().toString());

        MyMessageActivity list = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.fr_listview);
        // The condition checks that the adapter exists, that it has rows, and that the first item
        // is non-null. The list can be read at any of these stages before the conversation has
        // loaded.
        Members.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0
                && rows.getAdapter().getItem(0) != null);
        TextView name = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_username);
        TextView last = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_message);
        // The conversation row is named with PEER's phone number, not with the chat name used to
        // open the chat.
        assertEquals(PEER, name.getText().toString());
        assertEquals("你好，想约个档期", last.getText().toString());
    }
}
