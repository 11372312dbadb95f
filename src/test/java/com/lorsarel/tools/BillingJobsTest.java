/*
 * Checks the billing adapters by the Unity messages they send, which GameHost.unityMessages lists
 * in order. OllehKTIAPAdapter and TStoreIAPAdapter only start an activity when called, so each
 * call is followed by GameHost.launchNext; only then do the response and the message exist. Those
 * activities always answer as unpaid. The two TStoreIAPMockAdapter classes answer within the call
 * from fixed items and start nothing.
 */
package com.lorsarel.tools;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {

	private CompoundActivity game;

	@Before
	public void launchGame() throws Exception {
		// The adapter keeps the callback object of its first getInstance; each test starts anew.
		OllehKTIAPAdapter.instance = null;
		game = GameHost.launchGame();
	}

	@Test
	public void ollehQueriesAnswerUnityThroughTheirActivity() throws Exception {
		// Obj is the Unity object that receives the answers, and APP the app id that comes back in
		// each response.
		OllehKTIAPAdapter olleh = OllehKTIAPAdapter.getInstance("Obj", "APP");
		olleh.GetPurchasesList();
		Activity list = GameHost.launchNext(game);
		assertTrue(list.isFinishing());
		// A list query carries no item id, and the response never lists a bought item.
		assertEquals("appId=APP itemId=null bought=[]", olleh.getResponse().toString());
		olleh.GetUsableList();
		GameHost.launchNext(game);
		olleh.GetInformation("ITEM");
		GameHost.launchNext(game);
		// getResponse keeps only the latest answer, here the GetInformation one for ITEM.
		assertEquals("appId=APP itemId=ITEM bought=[]", olleh.getResponse().toString());

		assertEquals(asList("Obj.OnResultAPI(getDIPurchaseList)", "Obj.OnResultAPI(getDIUsableList)",
				"Obj.OnResultAPI(getDIInformation)"), GameHost.unityMessages());
	}

	@Test
	public void ollehPurchaseErrorStoresTheMessageAndFinishesTheActivity() throws Exception {
		OllehKTIAPAdapter olleh = OllehKTIAPAdapter.getInstance("Obj", "APP");
		olleh.Purchase("ITEM");
		Activity purchase = GameHost.launchNext(game);

		assertTrue(purchase.isFinishing());
		// The purchase fails with code NOT_PAID and the text "ITEM is not paid"; the adapter keeps
		// the text and sends only the code to OnError.
		assertEquals("ITEM is not paid", olleh.getMessage());
		assertEquals(asList("Obj.OnError(NOT_PAID)"), GameHost.unityMessages());
	}

	@Test
	public void tstoreQueriesAnswerUnityThroughTheirActivity() throws Exception {
		TStoreIAPAdapter tstore = new TStoreIAPAdapter("Obj", "APP");
		tstore.sendItemAuth("0900668814");
		Activity auth = GameHost.launchNext(game);
		assertTrue(auth.isFinishing());
		// sendItemAuth is answered with a new ItemAuthInfo, so pCount stays 0.
		assertEquals(0, ((ItemAuthInfo) tstore.getResponse()).pCount);
		tstore.sendItemWholeAuth("Obj");
		GameHost.launchNext(game);
		assertEquals(0, ((ItemAuth[]) tstore.getResponse()).length);

		assertEquals("Obj.onItemAuthInfo(pCount=0)", GameHost.unityMessages().get(0));
		assertEquals("Obj.onWholeQuery([])", GameHost.unityMessages().get(1));
	}

	@Test
	public void tstorePurchaseAndUseFailAsMajorColonMinor() throws Exception {
		// The constructor that also takes a host and port gives the same answers here.
		TStoreIAPAdapter tstore = new TStoreIAPAdapter("Obj", "APP", "localhost", 9000);
		tstore.popPurchaseDlg("0900668814");
		Activity purchase = GameHost.launchNext(game);
		tstore.sendItemUse("0900668814");
		Activity use = GameHost.launchNext(game);

		assertTrue(purchase.isFinishing());
		assertTrue(use.isFinishing());
		// The billing activity answers both with onError(1, 0), which reaches Unity as
		// major:minor.
		assertEquals(asList("Obj.onError(1:0)", "Obj.onError(1:0)"), GameHost.unityMessages());
	}

	@Test
	public void catalogueMockAnswersAtOnce() {
		// Knows five items, so its whole query returns five; every call sends its Unity message at
		// once, with no activity to launch.
		com.lorsarel.tools.test.TStoreIAPMockAdapter mock = new com.lorsarel.tools.test.TStoreIAPMockAdapter("Obj", "APP");
		mock.popPurchaseDlg("0900668815");
		mock.sendItemAuth("0900668816");
		assertEquals(1, ((ItemAuthInfo) mock.getResponse()).pCount);
		mock.sendItemWholeAuth("Obj");
		assertEquals(5, ((ItemAuth[]) mock.getResponse()).length);
		mock.sendItemUse("0900668818");
		assertEquals("Ships unlock", ((ItemUse) mock.getResponse()).pName);

		assertEquals(asList("Obj.onItemQueryComplete()", "Obj.onItemPurchaseComplete()", "Obj.onItemAuthInfo(pCount=1)"),
				GameHost.unityMessages().subList(0, 3));
		// Message 3 is the whole-query list; the test checks only that item 0900668818 is in it.
		assertTrue(GameHost.unityMessages().get(3).contains("pId=0900668818 pName=Ships unlock"));
		assertEquals("Obj.onItemUseQuery(pId=0900668818 pName=Ships unlock pCount=1)", GameHost.unityMessages().get(4));
	}

	@Test
	public void oneItemMockAnswersForItsItem() {
		// Knows only 0900668814, named "100 energy", so its whole query returns that item alone.
		com.lorsarel.tools.com.lorsarel.tools.test.TStoreIAPMockAdapter mock =
				new com.lorsarel.tools.com.lorsarel.tools.test.TStoreIAPMockAdapter("Obj", "APP");
		mock.popPurchaseDlg("0900668814");
		mock.sendItemAuth("0900668814");
		assertEquals(1, ((ItemAuthInfo) mock.getResponse()).pCount);
		mock.sendItemWholeAuth("0900668814");
		ItemAuth[] items = (ItemAuth[]) mock.getResponse();
		assertEquals(1, items.length);
		assertEquals("100 energy", items[0].pName);
		mock.sendItemUse("0900668814");

		assertEquals(asList("Obj.onItemQueryComplete()", "Obj.onItemPurchaseComplete()", "Obj.onItemAuthInfo(pCount=1)"),
				GameHost.unityMessages().subList(0, 3));
		assertEquals(asList("Obj.onWholeQuery([pId=0900668814 pName=100 energy])",
				"Obj.onItemUseQuery(pId=0900668814 pName=100 energy pCount=1)"), GameHost.unityMessages().subList(3, 5));
	}

	@Test
	public void mocksRejectAnUnknownIdAndKeepTheirResponse() {
		com.lorsarel.tools.test.TStoreIAPMockAdapter catalogue = new com.lorsarel.tools.test.TStoreIAPMockAdapter("Cat", "APP");
		// Id "1" is unknown to both mocks; each call with it answers onError(2000, 1) and gives no
		// result.
		catalogue.popPurchaseDlg("1");
		catalogue.sendItemAuth("1");
		catalogue.sendItemUse("1");
		// A rejected call sets no response, so this mock's stays null.
		assertNull(catalogue.getResponse());

		com.lorsarel.tools.com.lorsarel.tools.test.TStoreIAPMockAdapter one =
				new com.lorsarel.tools.com.lorsarel.tools.test.TStoreIAPMockAdapter("One", "APP");
		one.sendItemAuth("0900668814");
		// Kept to show that the rejected calls below leave this response in place.
		Object previous = one.getResponse();
		one.popPurchaseDlg("1");
		one.sendItemAuth("1");
		one.sendItemWholeAuth("1");
		one.sendItemUse("1");
		assertSame(previous, one.getResponse());

		assertEquals(asList("Cat.onError(2000:1)", "Cat.onError(2000:1)", "Cat.onError(2000:1)", "One.onItemAuthInfo(pCount=1)",
				"One.onError(2000:1)", "One.onError(2000:1)", "One.onError(2000:1)", "One.onError(2000:1)"),
				GameHost.unityMessages());
	}
}
