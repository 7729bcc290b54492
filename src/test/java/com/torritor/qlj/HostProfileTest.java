/*
 * Robolectric tests for the personal homepage and friend-chain screens, run against the in-process
 * TestBackend. Each test signs a user in, builds an activity either directly or from the Intent a
 * previous screen started, and then polls with await until asynchronous answers have updated the
 * views. setUp clears stored preferences and the backend's follow records before each test. Tests
 * that change backend data, such as story likes or a user's friend set, put that data back before
 * they return.
 */
package com.torritor.qlj;

import static com.torritor.qlj.SpaceDetailsTest.layOut;
import static com.torritor.qlj.SpaceDetailsTest.openSpace;
import static com.torritor.qlj.SpaceDetailsTest.text;
import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.torritor.qlj.activity.index.ActivityPersonalHomepage;
import com.torritor.qlj.activity.index.ActivityRelationship;
import com.torritor.qlj.activity.index.ActivitySpaceDetails;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.SpaceDetails;
import com.torritor.qlj.server.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HostProfileTest {
    /**
     * Set in setUp. Tests use it to compute expected values, such as the wallet's ticket count,
     * and to check or change server-side state directly.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        // Drops values an earlier test stored in preferences, so each test starts only from what
        // it sets itself.
        AppPreferences.getInstance().clearAll();
        // hostProfile expects the follow label to change to "followed". That only works if no
        // follow from an earlier run is left in the backend.
        backend.spaceDetails.follows.clear();
    }

    @After
    public void tearDown() {
        // Being an @After method, this runs after every test, including a failed one.
        TestBackend.drain();
    }

    /**
     * The userId extra is passed as a String. setup() takes the activity through create, start and
     * resume before it is returned.
     */
    private static ActivityPersonalHomepage openProfile(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPersonalHomepage.class).putExtra("userId", userId);
        return Robolectric.buildActivity(ActivityPersonalHomepage.class, intent).setup().get();
    }

    /**
     * Takes the Intent as given. Callers pass either the one captured from the homepage or a bare
     * Intent that carries only the userId extra.
     */
    private static ActivityRelationship openChain(Intent intent) {
        return Robolectric.buildActivity(ActivityRelationship.class, intent).setup().get();
    }

    @Test
    public void hostProfile() {
        // The guest's id is checked later against the story's likes and the backend's follow
        // records.
        Users.User guest = TestBackend.signIn("13800000002");
        ActivitySpaceDetails details = openSpace("1");
        // Waits for the space title so the host's head is tapped only after the space details have
        // loaded.
        await(() -> text(details, R.id.tv_space_preview_title).equals("林小舟"));
        details.findViewById(R.id.iv_space_preview_head).performClick();
        // The Intent the details screen started is reused below, so the profile opens with exactly
        // the extras that screen sent.
        Intent toProfile = shadowOf(details).getNextStartedActivity();
        assertEquals(ActivityPersonalHomepage.class.getName(), toProfile.getComponent().getClassName());

        ActivityPersonalHomepage profile = Robolectric.buildActivity(ActivityPersonalHomepage.class, toProfile).setup().get();
        RecyclerView spaces = profile.findViewById(R.id.rl_personal_homepage_space);
        // Loading is done when three things hold: the name is shown, the ticket count equals the
        // backend wallet of user 1, and one space is listed.
        await(() -> text(profile, R.id.tv_personal_homepage_name).equals("林小舟")
                && text(profile, R.id.tv_roon_tichets_amount).equals(String.valueOf(backend.profile.wallet(backend.users.byId(1)).tickets())) && spaces.getAdapter().getItemCount() == 1);

        // Switching to the stories tab starts its own load, so the test awaits the story count
        // separately.
        profile.findViewById(R.id.ll_personal_homepage_story).performClick();
        RecyclerView stories = profile.findViewById(R.id.rl_personal_homepage_story);
        await(() -> stories.getAdapter().getItemCount() == 1);
        // The spaces were already loaded above, so switching back needs no await: the list is
        // visible and its empty notice is hidden.
        profile.findViewById(R.id.ll_personal_homepage_space).performClick();
        assertEquals(View.GONE, profile.findViewById(R.id.tv_no_space).getVisibility());
        assertEquals(View.VISIBLE, spaces.getVisibility());
        profile.findViewById(R.id.ll_personal_homepage_story).performClick();
        await(() -> stories.getVisibility() == View.VISIBLE && profile.findViewById(R.id.tv_no_story).getVisibility() == View.GONE);
        // findViewHolderForAdapterPosition returns null until the RecyclerView has been laid out,
        // so the list is laid out first.
        layOut(stories);
        SpaceDetails.Story story = backend.spaceDetails.stories.get(1);
        stories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_home_page_story_like).performClick();
        // The like is sent as a request. The test polls the backend until the guest's id appears
        // in the story's likes.
        await(() -> story.likes.contains(guest.id));
        // A fresh activity from the same Intent reloads the stories. This shows the liked label
        // comes from the server's answer, not from a local toggle in the first screen.
        ActivityPersonalHomepage again = Robolectric.buildActivity(ActivityPersonalHomepage.class, toProfile).setup().get();
        again.findViewById(R.id.ll_personal_homepage_story).performClick();
        RecyclerView liked = again.findViewById(R.id.rl_personal_homepage_story);
        await(() -> liked.getAdapter().getItemCount() == 1);
        layOut(liked);
        assertEquals("已点赞", ((TextView) liked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_home_page_story_like)).getText().toString());
        // Removes the like this test added so the story's likes are empty again for other tests.
        story.likes.clear();

        profile.findViewById(R.id.rl_personal_homepage_attention).performClick();
        await(() -> text(profile, R.id.tv_personal_homepage_attention).equals("已关注"));
        // The follow is checked on the backend as well as on the label.
        assertTrue(backend.spaceDetails.isFollowing(guest.id, 1));

        profile.findViewById(R.id.rl_personal_homepage_relation).performClick();
        Intent toChain = shadowOf(profile).getNextStartedActivity();
        // The relation button starts the chain screen with the profile owner's id as the String
        // "1".
        assertEquals("1", toChain.getStringExtra("userId"));
        ActivityRelationship chain = openChain(toChain);
        await(() -> text(chain, R.id.tv_hint).equals("你和林小舟已是好友"));
    }

    @Test
    public void ownProfileAndLongerChains() {
        TestBackend.signIn("13800000001");
        // A user viewing their own homepage gets neither the relation button nor the follow
        // button.
        ActivityPersonalHomepage own = openProfile("1");
        assertEquals(View.GONE, own.findViewById(R.id.rl_personal_homepage_relation).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.rl_personal_homepage_attention).getVisibility());

        ActivityPersonalHomepage guest = openProfile("3");
        // User 3 has no spaces, so the empty-space notice appears once loading finishes.
        await(() -> guest.findViewById(R.id.tv_no_space).getVisibility() == View.VISIBLE);
        ActivityRelationship chain = openChain(new Intent().putExtra("userId", "3"));
        await(() -> text(chain, R.id.tv_hint).equals("你和周末拥有共同好友"));
        assertEquals("陈山", text(chain, R.id.tv_my_friend_name_one));

        TestBackend.signIn("13800000003");
        // remove returns the previous friend set, which the finally block puts back even if an
        // assertion in the try fails.
        Set<Integer> friendsOfThree = backend.spaceDetails.friends.remove(3);
        try {
            ActivityRelationship none = openChain(new Intent().putExtra("userId", "1"));
            // With user 3's friend set removed, no chain to user 1 exists, so both the no-chain
            // hint and the no-relationship view are shown.
            await(() -> text(none, R.id.tv_hint).equals("抱歉，你和林小舟暂时无朋友链关系"));
            assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no_relationship).getVisibility());
        } finally {
            backend.spaceDetails.friends.put(3, friendsOfThree);
        }
    }

    @Test
    public void chainAnswerAfterLeavingIsDropped() {
        TestBackend.signIn("13800000001");
        // Hands the friend-chain endpoint path, the screen class and its start Intent to
        // TestBackend.leaveBeforeTheAnswer, which does the checks.
        TestBackend.leaveBeforeTheAnswer("v1.1.6/friendchain.php", ActivityRelationship.class, new Intent().putExtra("userId", "3"));
    }
}
