/*
 * Checks how the help video screen turns a link into a video id, using the id the player fragment
 * shows as text. playerText starts the activity with the given intent and joins the fragment's
 * visible texts with bars.
 */
package com.norroria.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norroria.AppTestBase;
import com.norroria.R;
import com.norroria.view.activity.Activity_Help_YouTube;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityHelpYouTubeTest extends AppTestBase {

    private static String playerText(Intent intent) {
        Activity_Help_YouTube activity = Robolectric.buildActivity(Activity_Help_YouTube.class, intent).setup().get();
        return String.join("|", visibleTexts(activity.findViewById(R.id.youtube_fragment)));
    }

    @Test
    public void helpPlaysTheVideoOfTheHelpLink() {
        loginAs(1);
        // The help menu item should start the help screen with the help link, whose id then shows.
        shadowOf(startHome()).clickMenuItem(R.id.action_help);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Help_YouTube.class.getName(), intent.getComponent().getClassName());
        assertEquals("NorroriaHlp", playerText(intent));
    }

    @Test
    public void shortAndEmbedLinksGiveTheirIdAndALinkWithoutOneGivesError() {
        // A short link and an embed link give their ids, with the query dropped. A site link with
        // no id shows "error".
        String[][] cases = {{"https://youtu.be/Short123", "Short123"},
                {"https://www.youtube.com/embed/Embed456?rel=0", "Embed456"}, {"https://www.youtube.com/", "error"}};
        for (String[] link : cases) {
            assertEquals(link[1], playerText(new Intent(app(), Activity_Help_YouTube.class).putExtra("VideoURL", link[0])));
        }
    }
}
