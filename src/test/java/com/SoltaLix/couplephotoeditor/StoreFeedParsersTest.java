package com.SoltaLix.couplephotoeditor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.SoltaLix.couplephotoeditor.DAO.DAO;
import com.SoltaLix.couplephotoeditor.store_token.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

/** The store feed parsers: each "posts" feed lands in its own DAO set, up to the stored count. */
@RunWith(RobolectricTestRunner.class)
public class StoreFeedParsersTest {

    /** One parser with the DAO set and "Offline" flag it must write. */
    private static final class Feed {
        /**
         * Runs the feed's parser on a JSON text.
         */
        final Consumer<String> parse;
        /**
         * Reads the DAO list this feed writes.
         */
        final Function<Context, List<String>> stored;
        /**
         * Writes that DAO list directly, to seed it.
         */
        final BiConsumer<Context, List<String>> store;
        /**
         * Reads this feed's "Online"/"Offline" flag.
         */
        final Function<Context, String> flag;

        Feed(Consumer<String> parse, Function<Context, List<String>> stored,
                BiConsumer<Context, List<String>> store, Function<Context, String> flag) {
            this.parse = parse;
            this.stored = stored;
            this.store = store;
            this.flag = flag;
        }
    }

    /**
     * The order matters: the tests below take index 11 as the background feed and 12 as the
     * outline feed.
     */
    private static final List<Feed> FEEDS = Arrays.asList(
            new Feed(json -> new ParseJSONSticker1(json).ParseJSONSticker1(), DAO::getEmoji_1, DAO::setEmoji_1, DAO::getDownload_1),
            new Feed(json -> new ParseJSONSticker2(json).ParseJSONSticker2(), DAO::getEmoji_2, DAO::setEmoji_2, DAO::getDownload_2),
            new Feed(json -> new ParseJSONSticker3(json).ParseJSONSticker3(), DAO::getEmoji_3, DAO::setEmoji_3, DAO::getDownload_3),
            new Feed(json -> new ParseJSONSticker4(json).ParseJSONSticker4(), DAO::getEmoji_4, DAO::setEmoji_4, DAO::getDownload_4),
            new Feed(json -> new ParseJSONSticker5(json).ParseJSONSticker5(), DAO::getEmoji_5, DAO::setEmoji_5, DAO::getDownload_5),
            new Feed(json -> new ParseJSONSticker6(json).ParseJSONSticker6(), DAO::getEmoji_6, DAO::setEmoji_6, DAO::getDownload_6),
            new Feed(json -> new ParseJSONSticker7(json).ParseJSONSticker7(), DAO::getEmoji_7, DAO::setEmoji_7, DAO::getDownload_7),
            new Feed(json -> new ParseJSONSticker8(json).ParseJSONSticker8(), DAO::getEmoji_8, DAO::setEmoji_8, DAO::getDownload_8),
            new Feed(json -> new ParseJSONSticker9(json).ParseJSONSticker9(), DAO::getEmoji_9, DAO::setEmoji_9, DAO::getDownload_9),
            new Feed(json -> new ParseJSONSticker10(json).ParseJSONSticker10(), DAO::getEmoji_10, DAO::setEmoji_10, DAO::getDownload_10),
            new Feed(json -> new ParseJSONSticker11(json).ParseJSONSticker11(), DAO::getEmoji_11, DAO::setEmoji_11, DAO::getDownload_11),
            new Feed(json -> new ParseShowBackground(json).ParseShowBackground(),
                    DAO::getShow_backgroundEffectImage, DAO::setShow_backgroundEffectImage, DAO::getetShow_background_donload9),
            new Feed(json -> new ParseShowOuterLineImage(json).ParseShowOuterLineImage(),
                    DAO::getShow_outerline_EffectImage, DAO::setShow_outerline_EffectImage, DAO::getouterline_download));

    private Context context;

    @Before
    public void startApp() {
        context = AppDriver.launch();
        // The two lists are static and kept across parses; a fresh start of the app has them empty.
        ParseShowBackground.background_res.clear();
        ParseShowOuterLineImage.outline_res.clear();
    }

    /**
     * Each prefix gives its own URLs, so posts stored in another feed's set cannot pass for the
     * right ones.
     */
    private static List<String> messages(String prefix, int count) {
        List<String> messages = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            messages.add("http://store.example/" + prefix + "/" + i + ".png");
        }
        return messages;
    }

    /** Parses a "posts" feed of the given messages. */
    private static void parse(Feed feed, List<String> messages) throws Exception {
        JSONArray posts = new JSONArray();
        for (String message : messages) {
            posts.put(new JSONObject().put("message", message));
        }
        // Builds {"posts":[{"message":...}, ...]} in the given order.
        feed.parse.accept(new JSONObject().put("posts", posts).toString());
    }

    private void assertStored(Feed feed, List<String> messages, boolean addTile) {
        // The comparison uses sets, so order and duplicates are ignored.
        Set<String> expected = new HashSet<>(messages);
        if (addTile) {
            // This entry is added after the posts when the list was cut short.
            expected.add("assets://addImage/add.png");
        }
        String which = "feed " + FEEDS.indexOf(feed);
        assertEquals(which, expected, new HashSet<>(feed.stored.apply(context)));
        // A parse that stored its posts also turns the flag to "Offline".
        assertEquals(which, "Offline", feed.flag.apply(context));
    }

    @Test
    public void everyFeedStoresItsPostsInItsOwnSetAndMarksItOffline() throws Exception {
        // Three posts each, under the fall-back count of 5, so nothing is cut and no tile is added.
        for (int i = 0; i < FEEDS.size(); i++) {
            // Every flag starts as "Online" before its parser runs.
            assertEquals("Online", FEEDS.get(i).flag.apply(context));
            parse(FEEDS.get(i), messages("feed" + i, 3));
        }
        // Read only after all have run: a parser writing another's set or flag shows here.
        for (int i = 0; i < FEEDS.size(); i++) {
            assertStored(FEEDS.get(i), messages("feed" + i, 3), false);
        }
    }

    @Test
    public void backgroundAndOutlineFeedsStopAtTheStoredCountAndAddTheAddTile() throws Exception {
        Feed background = FEEDS.get(11);
        Feed outline = FEEDS.get(12);
        // Nothing stored: the fall-back count of 5 keeps 5 of 7 posts, then the add tile.
        parse(background, messages("bg", 7));
        assertStored(background, messages("bg", 5), true);
        // A stored count of 3 now keeps 3 of the 5 posts.
        DAO.setImageValue(context, 3);
        // The static list still holds the first parse's posts, so it is cleared.
        ParseShowBackground.background_res.clear();
        parse(background, messages("bg", 5));
        assertStored(background, messages("bg", 3), true);
        // The outline feed reads its own count: 2 of 4 posts are kept.
        DAO.setImageOuterValue(context, 2);
        parse(outline, messages("outline", 4));
        assertStored(outline, messages("outline", 2), true);
        // A count equal to the posts keeps them all and adds no tile.
        ParseShowOuterLineImage.outline_res.clear();
        parse(outline, messages("outline", 2));
        assertStored(outline, messages("outline", 2), false);
    }

    @Test
    public void badJsonStoresNothing() {
        List<String> earlier = Arrays.asList("earlier");
        // Not JSON, no "posts", no posts, and a post without "message" after a good one.
        String[] bad = {"not json", "{\"items\":[]}", "{\"posts\":[]}", "{\"posts\":[{\"message\":\"a\"},{\"text\":\"b\"}]}"};
        for (Feed feed : FEEDS) {
            // Seeds a known list, so any write by a failing parse would show.
            feed.store.accept(context, earlier);
            for (String json : bad) {
                // The last input has a good post first, so a parser that stored as it went would
                // leave "a" behind.
                feed.parse.accept(json);
            }
            assertEquals("feed " + FEEDS.indexOf(feed), earlier, feed.stored.apply(context));
            // A failed parse leaves the flag at "Online".
            assertEquals("feed " + FEEDS.indexOf(feed), "Online", feed.flag.apply(context));
        }
    }
}
