/*
 * Drives the app's address screens end to end under Robolectric. It logs in, walks from the main
 * screen to the address book, the order forms and the place choosers, types into views and taps
 * them, then checks both what the screens show and what the backend stored. Views are located by
 * their shown text through find and rowView, which idle the main looper and search the whole view
 * tree, so assertions see settled layouts. Results between screens are passed by hand: giveResult
 * feeds a finished screen's result back to its caller, and chooseArea fakes a chooser's reply with
 * result code 5. Backend state is read as JSON through addresses and saved, and seeded through
 * admin("set", ...) before a screen loads.
 */
package ixtatro.hsrd.com.ixtatro;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.activity.AddAddressActivity;
import ixtatro.hsrd.com.ixtatro.activity.AddOrderCllActivity;
import ixtatro.hsrd.com.ixtatro.activity.AddOrderZLActivity;
import ixtatro.hsrd.com.ixtatro.activity.AddressChoiceActivity;
import ixtatro.hsrd.com.ixtatro.activity.AddressChoiceListActivity;
import ixtatro.hsrd.com.ixtatro.activity.AddressDeletion;
import ixtatro.hsrd.com.ixtatro.activity.AddressNobrsActivity;
import ixtatro.hsrd.com.ixtatro.activity.AddressSearch;
import ixtatro.hsrd.com.ixtatro.activity.CameraActivity;
import ixtatro.hsrd.com.ixtatro.activity.ConsigneeAddressActivity;
import ixtatro.hsrd.com.ixtatro.activity.MainActivity;
import ixtatro.hsrd.com.ixtatro.activity.ModifyCommonAddress;
import ixtatro.hsrd.com.ixtatro.activity.MoreAddressNobrsActivity;
import ixtatro.hsrd.com.ixtatro.activity.NearbyAddress;
import ixtatro.hsrd.com.ixtatro.activity.PerfectAddressActivity;
import ixtatro.hsrd.com.ixtatro.activity.PersonalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** E-1 to E-20: the address book, an order's addresses, the place choosers and searches. */
public class AddressTest extends AppTest {

    // E-1, E-3, E-4: the address book from the main screen's menu; delete one, make one the default.
    @Test
    public void addressBookListsDeletesAndSetsTheDefault() throws Exception {
        // The book is only returned after its first fixture row is shown, so the title and row
        // checks below run on a loaded list.
        final ConsigneeAddressActivity book = openAddressBook();
        assertEquals("地址管理", ((TextView) book.findViewById(R.id.address_title)).getText().toString());
        assertNotNull(find(book, "李明  13900001111"));
        assertNotNull(find(book, "贵州省贵阳市南明区花果园大街花果园购物中心B区1号门"));

        // E-4: the second row becomes the default (the list reloads and shows it ticked)
        rowView(book, "王芳  13900002222", R.id.is_default).performClick();
        // The default is checked on the backend first and then on the row, because the tick is
        // only redrawn after the list reloads.
        waitFor("default moved", () -> isDefault("2") && !isDefault("1"));
        waitFor("row ticked", () -> ((android.widget.CheckBox) rowView(book, "王芳  13900002222", R.id.is_default)).isChecked());

        // E-3: delete the first address with the row's swipe-menu button
        rowView(book, "李明  13900001111", R.id.consigneeaddress_delete).performClick();
        // The delete is confirmed three ways: the success toast, the row leaving the shown views,
        // and saved returning null for its id.
        waitForToast("删除成功");
        // find skips views that are not shown, so a row that is detached or hidden after the
        // reload no longer counts.
        waitFor("row gone", () -> find(book, "李明  13900001111") == null);
        assertEquals(null, saved("1"));
    }

    // E-5: editing a saved address updates that address (its id is sent), keeping the door and transfer numbers;
    // an edit that empties the name is refused.
    @Test
    public void editingAnAddressUpdatesIt() throws Exception {
        // Seeds one extra address with id 9 that carries a door text and a transfer number, so the
        // test can see whether an update keeps fields the editor leaves alone.
        admin("set", "{\"addresses\":[{\"id\":\"9\",\"member_id\":\"1\",\"name\":\"赵六\",\"phone\":\"0851-86661234\",\"turn_signal\":\"8023\","
                + "\"address\":\"观山湖公园\",\"doorplate\":\"东门\",\"jd\":\"106.626200\",\"wd\":\"26.613500\",\"adcode\":\"520115\"}]}");
        ConsigneeAddressActivity book = openAddressBook();
        rowView(book, "赵六  0851-86661234", R.id.consigneeaddress_edit).performClick();
        final ModifyCommonAddress edit = next(book, ModifyCommonAddress.class);
        // The editor is prefilled from the row: the door text lands in location_et.
        assertEquals("东门", text(edit, R.id.location_et));
        // The empty name must be refused: the backend copy still holds the old name afterwards.
        type(edit, R.id.submit_name_tv, "");
        click(edit, R.id.save_tv);
        waitForToast("请填写姓名");
        assertEquals("赵六", saved("9").get("name").getAsString());
        type(edit, R.id.submit_name_tv, "赵六六");
        click(edit, R.id.save_tv);
        // isFinishing turns true once the editor closes itself after the save, which is the signal
        // that the backend copy can be read.
        waitFor("editor closed", edit::isFinishing);
        JsonObject a = saved("9");
        assertEquals("赵六六", a.get("name").getAsString());
        assertEquals("东门", a.get("doorplate").getAsString());
        assertEquals("8023", a.get("turn_signal").getAsString());
        // addresses() returns the rows of every account, so this count covers the whole backend;
        // an edit stored as a new row would raise it.
        assertEquals(3, addresses().size());
    }

    // E-6: adding an address from the book; the checks the form makes, then the server's phone check.
    @Test
    public void addingAnAddressChecksTheFormAndSaves() throws Exception {
        ConsigneeAddressActivity book = openAddressBook();
        // The button with id delete_address_btn opens the add form, as the next line shows.
        click(book, R.id.delete_address_btn);
        final AddAddressActivity add = next(book, AddAddressActivity.class);
        click(add, R.id.save_tv);
        // These first checks read the latest toast directly, so each message must be raised on the
        // tap itself; the later phone check is awaited with waitForToast instead.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        // chooseArea fakes the chooser's reply, so only the form's handling of the returned extras
        // is under test here.
        chooseArea(add, "观山湖公园", "贵州省贵阳市观山湖区林城西路", "106.626200", "26.613500", "520115");
        click(add, R.id.save_tv);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.submit_name_tv, "赵六");
        click(add, R.id.save_tv);
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        type(add, R.id.phone_tv, "12345");
        click(add, R.id.save_tv);
        waitForToast("请输入正确的电话号码");
        // After the refused phone the form must still be visible, so the user can correct it
        // without re-entering the rest.
        assertTrue("the form shows again", add.findViewById(R.id.phone_tv).isShown());
        // The number is typed with spaces; the stored phone has none, so the save strips them.
        type(add, R.id.phone_tv, "139 0000 3333");
        type(add, R.id.location_et, "东门");
        click(add, R.id.save_tv);
        waitFor("add screen closed", add::isFinishing);
        JsonObject a = saved("3");
        assertEquals("13900003333", a.get("phone").getAsString());
        // address_all is the chosen place name followed by the door text: "观山湖公园" + "东门" gives
        // "观山湖公园东门".
        assertEquals("观山湖公园东门", a.get("address_all").getAsString());
    }

    // E-7: deleting several addresses at once, across a loaded second page, and the check that one is chosen.
    @Test
    public void deletingSeveralAddresses() throws Exception {
        // Builds ten more addresses for member 1 as a comma-separated list of JSON objects: i = 0
        // adds no comma, every later i prefixes one, and i = 3 gives the name "客户3" and the phone
        // "13900001003".
        StringBuilder more = new StringBuilder();
        for (int i = 0; i < 10; i++)
            more.append(i == 0 ? "" : ",").append("{\"member_id\":\"1\",\"name\":\"客户").append(i)
                    .append("\",\"phone\":\"1390000100").append(i).append("\",\"address\":\"喷水池\"}");
        admin("set", "{\"addresses\":[" + more + "]}");
        ConsigneeAddressActivity book = openAddressBook();
        click(book, R.id.manager_address);
        final AddressDeletion del = next(book, AddressDeletion.class);
        // Rows on this screen put three spaces between name and phone, unlike the two in the book,
        // and find needs the exact text.
        waitFor("first page", () -> find(del, "李明   13900001111") != null);
        click(del, R.id.textdelect);
        // Deleting with nothing selected is refused at once with a toast.
        assertEquals("请选择要删除的地址", ShadowToast.getTextOfLatestToast());
        // pull up at the list's end: the second page is appended, and announced where it lands
        RecyclerView list = (RecyclerView) del.findViewById(R.id.recyclerview);
        // A one-element array lets the anonymous observer write a value the test reads afterwards.
        final int[] insertedAt = {-1};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Records where the adapter reported the insert; with a first page of ten rows,
                // the second page must start at position 10.
                insertedAt[0] = positionStart;
            }
        });
        View refresh = del.findViewById(R.id.fbrefresh);
        // A synthetic drag on the refresh layout: down at y = 400, move to y = 0, up at y = 0, a
        // 400-pixel upward pull at the list's end.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 0, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 0, 0));
        // Twelve rows in all: ten on the first page and two more appended.
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
        assertEquals(10, insertedAt[0]);
        // A RecyclerView only creates views for rows near the visible area, so find cannot see the
        // last row until it is scrolled in.
        list.scrollToPosition(11);
        waitFor("last row shown", () -> find(del, "王芳   13900002222") != null);
        rowView(del, "王芳   13900002222", R.id.check_box).performClick();
        list.scrollToPosition(0);
        waitFor("first row shown", () -> find(del, "李明   13900001111") != null);
        // Both selections, made on rows far apart, must survive the scrolling for the counter to
        // read 2.
        rowView(del, "李明   13900001111", R.id.check_box).performClick();
        assertEquals("已选2条", text(del, R.id.textts));
        click(del, R.id.textdelect);
        waitForToast("删除成功");
        assertEquals(null, saved("1"));
        assertEquals(null, saved("2"));
        // After the delete the list reloads from the backend and shows the ten remaining rows.
        waitFor("reloaded", () -> find(del, "李明   13900001111") == null && list.getAdapter().getItemCount() == 10);
        // The select-all box shares its id with the row boxes, so it is located as the check_box
        // outside the list.
        selectAllBox(del).performClick();
        assertEquals("已选10条", text(del, R.id.textts));
    }

    // E-2: a saved (frequent) address as the pickup and as the destination of a new order.
    @Test
    public void choosingSavedAddressesForAnOrder() throws Exception {
        // openNewOrder logs in and opens the order form from the main screen.
        AddOrderCllActivity order = openNewOrder();
        click(order, R.id.address_pick_up_iv);
        final ConsigneeAddressActivity pick = next(order, ConsigneeAddressActivity.class);
        waitFor("rows", () -> find(pick, "李明  13900001111") != null);
        // Opened from an order, the book hides its manager_address entry.
        assertEquals(View.GONE, pick.findViewById(R.id.manager_address).getVisibility());
        rowView(pick, "李明  13900001111", R.id.consigneeaddress_ll).performClick();
        // A tap on a row ends the chooser at once, so its result is already set when giveResult
        // passes it back.
        assertTrue(pick.isFinishing());
        giveResult(order, pick);
        // The pickup field joins the place name and the full address with two spaces.
        assertEquals("世纪城  贵州省贵阳市观山湖区金阳南路6号世纪城3栋2单元101", text(order, R.id.textfhdz));
        assertEquals("13900001111", text(order, R.id.textfhdh));

        click(order, R.id.textshcy);
        final ConsigneeAddressActivity pick2 = next(order, ConsigneeAddressActivity.class);
        waitFor("rows", () -> find(pick2, "王芳  13900002222") != null);
        rowView(pick2, "王芳  13900002222", R.id.consigneeaddress_ll).performClick();
        giveResult(order, pick2);
        // For the destination, the place name goes to editshdjx and the contact name to editshdh.
        assertEquals("花果园购物中心", text(order, R.id.editshdjx));
        assertEquals("王芳", text(order, R.id.editshdh));
    }

    // E-20: a deliverable destination near the current position, and one found by keyword.
    @Test
    public void choosingADestinationNearby() throws Exception {
        AddOrderCllActivity order = openNewOrder();
        click(order, R.id.editshdz);
        final NearbyAddress near = next(order, NearbyAddress.class);
        // Nearby places arrive asynchronously, so the test waits for a known one before reading
        // its distance label.
        waitFor("nearby places", () -> find(near, "甲秀楼") != null);
        assertNotNull(find(near, "481米"));
        rowView(near, "甲秀楼", R.id.item_ll).performClick();
        giveResult(order, near);
        assertEquals("甲秀楼", text(order, R.id.editshdjx));
        assertEquals("贵州省贵阳市南明区翠微巷8号", text(order, R.id.editshdz));

        click(order, R.id.editshdjx);
        final NearbyAddress search = next(order, NearbyAddress.class);
        // Typing into search_input triggers the keyword search; waitFor covers the delay before
        // results show.
        type(search, R.id.search_input, "黔灵山");
        waitFor("found place", () -> find(search, "黔灵山公园") != null);
        rowView(search, "黔灵山公园", R.id.item_ll).performClick();
        giveResult(order, search);
        assertEquals("贵州省贵阳市云岩区枣山路187号", text(order, R.id.editshdz));
    }

    // E-8: completing an order's delivery address (with its transfer number), and opening it again.
    @Test
    public void completingAnOrdersDeliveryAddress() throws Exception {
        // AddOrderZLActivity is built directly with an order_id extra, after loginToMain has set
        // up the session.
        loginToMain();
        AddOrderZLActivity order = Robolectric.buildActivity(AddOrderZLActivity.class,
                new Intent().putExtra("order_id", "1")).setup().get();
        click(order, R.id.end_address_rl);
        PerfectAddressActivity perfect = next(order, PerfectAddressActivity.class);
        assertEquals("完善收货地址", text(perfect, R.id.title_tv));
        click(perfect, R.id.sure_btn);
        // As in the add form, confirming without a chosen area is refused with the same toast.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        chooseArea(perfect, "甲秀楼", "贵州省贵阳市南明区翠微巷8号", "106.714000", "26.574000", "520102");
        type(perfect, R.id.location_et, "北门");
        type(perfect, R.id.submit_name_tv, "钱七");
        type(perfect, R.id.phone_tv, "13900004444");
        type(perfect, R.id.eddh, "8021");
        click(perfect, R.id.sure_btn);
        waitFor("saved", perfect::isFinishing);
        giveResult(order, perfect);
        assertEquals("13900004444", text(order, R.id.end_phone_tv));
        // As with address_all, the detail line is the place name followed by the door text: "甲秀楼"
        // + "北门".
        assertEquals("甲秀楼北门", text(order, R.id.end_address_detail_tv));

        // Reopening shows the completion screen prefilled from what was saved, including the
        // transfer number in eddh.
        click(order, R.id.end_address_rl);
        PerfectAddressActivity again = next(order, PerfectAddressActivity.class);
        assertEquals("8021", text(again, R.id.eddh));
        assertEquals("钱七", text(again, R.id.submit_name_tv));
        assertEquals("北门", text(again, R.id.location_et));
    }

    // E-13: the place chooser opened from the editor: its search box leads to the keyword search,
    // whose pick the chooser hands back.
    @Test
    public void chooserRelaysAKeywordSearch() throws Exception {
        ConsigneeAddressActivity book = openAddressBook();
        rowView(book, "王芳  13900002222", R.id.consigneeaddress_edit).performClick();
        ModifyCommonAddress edit = next(book, ModifyCommonAddress.class);
        // openChooser taps the editor's area row and waits until the chooser's tabs are drawn.
        AddressChoiceListActivity chooser = openChooser(edit);
        click(chooser, R.id.search_input);
        final AddressSearch search = next(chooser, AddressSearch.class);
        type(search, R.id.search_input, "黔灵山");
        waitFor("found", () -> find(search, "黔灵山公园") != null);
        rowView(search, "黔灵山公园", R.id.item_ll).performClick();
        // Two hand-offs in order: the search's pick goes to the chooser, which then finishes with
        // it, and only then can the chooser's result go back to the editor.
        giveResult(chooser, search);
        giveResult(edit, chooser);
        assertEquals("黔灵山公园", text(edit, R.id.area_tv));
    }

    // E-14: the chooser's "附近地址" tab lists the places of the located street.
    @Test
    public void chooserNearbyTab() throws Exception {
        AddAddressActivity add = openAddForm();
        AddressChoiceListActivity chooser = openChooser(add);
        // The default tab lists nearby tips together with a "[我的位置]" entry.
        waitFor("nearby tips", () -> find(chooser, "筑城广场") != null);
        assertNotNull(find(chooser, "[我的位置]"));
        clickListRow(chooser, "筑城广场");
        giveResult(add, chooser);
        assertEquals("筑城广场", text(add, R.id.area_tv));

        // without a position fix the chooser still opens, and the saved addresses still show
        System.setProperty("ixtatro.lat", "none");
        try {
            AddressChoiceListActivity blind = openChooser(add);
            clickTab(blind, "历史地址");
            waitFor("saved addresses", () -> find(blind, "花果园购物中心") != null);
        } finally {
            System.clearProperty("ixtatro.lat");
        }
    }

    // E-15: the chooser's "历史地址" tab lists the saved addresses.
    @Test
    public void chooserHistoryTab() throws Exception {
        AddAddressActivity add = openAddForm();
        AddressChoiceListActivity chooser = openChooser(add);
        // clickTab taps the label's parent and idles the looper so the tab switch is drawn before
        // the wait starts.
        clickTab(chooser, "历史地址");
        waitFor("saved addresses", () -> find(chooser, "花果园购物中心") != null);
        rowView(chooser, "花果园购物中心", R.id.consigneeaddress_ll).performClick();
        giveResult(add, chooser);
        assertEquals("花果园购物中心", text(add, R.id.area_tv));
    }

    // E-16: the chooser's "地图选址" tab lists the places around the map centre, and a tap on the map moves it.
    @Test
    public void chooserMapTab() throws Exception {
        AddAddressActivity add = openAddForm();
        AddressChoiceListActivity chooser = openChooser(add);
        clickTab(chooser, "地图选址");
        waitFor("places around", () -> find(chooser, "大十字广场") != null);
        // a tap about 2.6 km to the south-west (zoom 16): the map centres on Huaguoyuan
        View map = chooser.findViewById(R.id.map_view);
        // Only an ACTION_UP is dispatched, 1072 pixels left of and 615 pixels below the view
        // centre, about 1236 pixels away (√(1072² + 615²)).
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2f - 1072, map.getHeight() / 2f + 615, 0));
        // The old centre's place must vanish as the new one appears, so a list that merely
        // appended would fail.
        waitFor("places around the tapped point", () -> find(chooser, "花果园湿地公园") != null && find(chooser, "大十字广场") == null);
        rowView(chooser, "花果园湿地公园", R.id.mLoactionAddress_item_layout).performClick();
        giveResult(add, chooser);
        assertEquals("花果园湿地公园", text(add, R.id.area_tv));
    }

    // E-9: a pasted text is split into area, door, name and phone, and the matching places are offered.
    @Test
    public void pastedTextFillsTheForm() throws Exception {
        final AddAddressActivity add = openAddForm();
        // With the paste box empty, the tap is refused with a toast before any splitting.
        click(add, R.id.intelligent_tv);
        assertEquals("请粘贴地址", ShadowToast.getTextOfLatestToast());
        type(add, R.id.address_detail, "张三 13912345678 贵州省贵阳市南明区花果园大街花果园购物中心3栋");
        click(add, R.id.intelligent_tv);
        // The split runs asynchronously, so the name is awaited and the other fields read once it
        // is set.
        waitFor("form filled", () -> "张三".equals(text(add, R.id.submit_name_tv)));
        assertEquals("13912345678", text(add, R.id.phone_tv));
        // Before a candidate is picked, the area field holds only the province, city and district
        // prefix, and the rest of the text goes to the door field.
        assertEquals("贵州省贵阳市南明区", text(add, R.id.area_tv));
        assertEquals("花果园大街花果园购物中心3栋", text(add, R.id.location_et));
        waitFor("candidates", () -> popupRow("贵州省贵阳市南明区花果园大街") != null);
        // After the pick, the area takes the candidate's text and the door field is rewritten:
        // "花果园大街花果园购物中心3栋" becomes "花果园大街3栋".
        popupRow("贵州省贵阳市南明区花果园大街").performClick();
        assertEquals("贵州省贵阳市南明区花果园大街", text(add, R.id.area_tv));
        assertEquals("花果园大街3栋", text(add, R.id.location_et));

        // a label word is no name, and a place named after its province keeps its name
        type(add, R.id.address_detail, "寄件人：李四 13900005555 贵州大学东门");
        click(add, R.id.intelligent_tv);
        waitFor("form filled again", () -> "李四".equals(text(add, R.id.submit_name_tv)));
        // The label before the colon is not taken as the name, and "贵州大学" stays in the door text
        // though it begins with the province's short name.
        assertEquals("贵州省贵阳市花溪区", text(add, R.id.area_tv));
        assertEquals("贵州大学东门", text(add, R.id.location_et));
    }

    // E-10: the address read from a photo of a delivery slip.
    @Test
    public void photoOfASlipFillsThePasteBox() throws Exception {
        // Seeds the text the backend is to return for recognition, so the expected paste-box
        // content is known.
        admin("set", "{\"ocr_text\":{\"13800000001\":\"孙八 13900005555 某某路某某号\"}}");
        final AddAddressActivity add = openAddForm();
        click(add, R.id.photo_intelligent_tv);
        CameraActivity camera = next(add, CameraActivity.class);
        click(camera, R.id.take_photo_tv);
        // The stand-in camera takes an empty picture: the slip's photo is written into its file.
        java.nio.file.Files.write(new java.io.File(Shadows.shadowOf(camera).getResultIntent().getStringExtra("path")).toPath(),
                new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9});
        // The file is written before the result reaches the form, which then works with the
        // picture at that path.
        giveResult(add, camera);
        // waitForToast covers the upload and recognition round trip before the paste box is
        // checked.
        waitForToast("识别成功");
        assertEquals("孙八 13900005555 某某路某某号", text(add, R.id.address_detail));
    }

    // E-11: name and phone from a contact.
    @Test
    public void contactFillsNameAndPhone() throws Exception {
        // Registers the Contacts class under the contacts authority, so the form's contact queries
        // land on it instead of the platform provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        AddAddressActivity add = openAddForm();
        click(add, R.id.time_right_img);
        // The form starts a pick intent; the test checks its action and answers it by hand with
        // the URI of contact 7.
        Intent pick = Shadows.shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Shadows.shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("周九", text(add, R.id.submit_name_tv));
        // The number is shown as the provider gave it, spaces included.
        assertEquals("139 0000 6666", text(add, R.id.phone_tv));
    }

    // E-12: the clipboard's text is offered when a field gets the focus, and pasted on confirm.
    @Test
    public void clipboardIsOfferedAndPasted() throws Exception {
        AddAddressActivity add = openAddForm();
        ClipboardManager clip = (ClipboardManager) add.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("t", "13900007777"));
        // Focusing a field raises the paste dialog; its content_tv quotes the clipboard text.
        add.findViewById(R.id.phone_tv).requestFocus();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否粘贴\"13900007777\"!", ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm_sure).performClick();
        assertEquals("13900007777", text(add, R.id.phone_tv));
        // Confirming pastes the text and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    // E-17: the keyword search in the chosen city (nothing in the app starts it): distances from the device's position.
    @Test
    public void keywordSearchInACity() throws Exception {
        final AddressChoiceActivity search = launch(AddressChoiceActivity.class);
        type(search, R.id.search_input, "甲秀楼");
        waitFor("tips", () -> find(search, "甲秀楼") != null);
        // The distance label is read from the same row as the place name.
        String distance = ((TextView) rowView(search, "甲秀楼", R.id.address_distance)).getText().toString();
        assertTrue(distance, distance.endsWith("米") && !distance.endsWith("公里"));
        clickListRow(search, "甲秀楼");
        assertTrue(search.isFinishing());
        // Result code 5 is the one chooseArea also uses, so the forms read this search's reply the
        // same way.
        assertEquals(5, Shadows.shadowOf(search).getResultCode());
        Intent result = Shadows.shadowOf(search).getResultIntent();
        assertEquals("甲秀楼", result.getStringExtra("address_choice"));
        assertEquals("520102", result.getStringExtra("adcode"));
    }

    // E-18: the keyword search limited to Guiyang (nothing in the app starts it), with its checks.
    @Test
    public void keywordSearchInGuiyang() throws Exception {
        final AddressNobrsActivity search = Robolectric.buildActivity(AddressNobrsActivity.class,
                new Intent().putExtra("addresssearch", "editaddress")).setup().get();
        click(search, R.id.choice_city_ll);
        // The city switch is refused with a toast.
        assertEquals("目前只限贵阳", ShadowToast.getTextOfLatestToast());
        type(search, R.id.search_input, "无此地点");
        // A keyword with no matches ends in a toast.
        waitForToast("请输入正确的地址~");
        type(search, R.id.search_input, "河滨");
        waitFor("tips", () -> find(search, "河滨公园") != null);
        clickListRow(search, "河滨公园");
        assertEquals(5, Shadows.shadowOf(search).getResultCode());
        // Here address_all holds only the street part of the place.
        assertEquals("中华南路80号", Shadows.shadowOf(search).getResultIntent().getStringExtra("address_all"));
    }

    // E-19: the server's candidates for a keyword (nothing in the app starts this screen).
    @Test
    public void serverCandidatesForAKeyword() throws Exception {
        loginToMain();
        // Built directly with the keyword in keysearch; the screen loads its candidates on start.
        final MoreAddressNobrsActivity more = Robolectric.buildActivity(MoreAddressNobrsActivity.class,
                new Intent().putExtra("keysearch", "黔灵山").putExtra("addresssearch", "editaddress")).setup().get();
        waitFor("candidates", () -> find(more, "黔灵山公园") != null);
        rowView(more, "黔灵山公园", R.id.consigneeaddress_ll).performClick();
        assertEquals(5, Shadows.shadowOf(more).getResultCode());
        Intent result = Shadows.shadowOf(more).getResultIntent();
        assertEquals("贵州省贵阳市云岩区枣山路187号", result.getStringExtra("address_choice"));
        assertEquals("520103", result.getStringExtra("adcode"));
    }

    // ---- helpers ----

    /** The deletion screen's select-all box (the rows have boxes of the same id). */
    private static View selectAllBox(Activity del) {
        // Collects every view of the window in pre-order.
        List<View> all = new ArrayList<>();
        collect(del.getWindow().getDecorView(), all);
        View list = del.findViewById(R.id.recyclerview);
        for (View v : all) {
            boolean inList = false;
            // Walks the parent chain up to the root, marking the view when any ancestor is the
            // list: row boxes are inside it, the select-all box is not.
            for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) inList |= p == list;
            if (v.getId() == R.id.check_box && !inList) return v;
        }
        // Reached only when no check_box outside the list exists on the screen.
        throw new AssertionError("no select-all box");
    }

    /** Stand-in for the contacts provider: contact 7 with one number. */
    public static class Contacts extends ContentProvider {
        /**
         * onCreate returns true so the provider counts as ready.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            // Phone lookups are told apart by their URI prefix; the cursor has only the NUMBER
            // column and gets its single row only when the selection ends with "= 7", so any other
            // contact id yields an empty cursor.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                if (sel != null && sel.endsWith("= 7")) c.addRow(new Object[]{"139 0000 6666"});
                return c;
            }
            // Every other URI, including the picked contact's, gets one row: id 7 with its display
            // name.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            c.addRow(new Object[]{"7", "周九"});
            return c;
        }
        /**
         * Nothing here writes or asks for types; these return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The row of the shown pop-up list that shows the text. */
    private static View popupRow(String text) {
        // Idling first lets a pending show of the pop-up run before it is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        PopupWindow w = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returning null while no pop-up is up lets waitFor poll this until the candidates appear.
        if (w == null || !w.isShowing()) return null;
        List<View> all = new ArrayList<>();
        collect(w.getContentView(), all);
        // For the first TextView with exactly this text, returns the consigneeaddress_ll inside
        // its parent when there is one, else the parent itself.
        for (View v : all)
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
                return ((View) v.getParent()).findViewById(R.id.consigneeaddress_ll) != null
                        ? ((View) v.getParent()).findViewById(R.id.consigneeaddress_ll) : (View) v.getParent();
        return null;
    }

    private static AddAddressActivity openAddForm() throws Exception {
        // Same path as in the E-6 test: the book's delete_address_btn opens the add form.
        ConsigneeAddressActivity book = openAddressBook();
        click(book, R.id.delete_address_btn);
        return next(book, AddAddressActivity.class);
    }

    /** Taps the form's area row and waits for the chooser's three tabs. */
    private static AddressChoiceListActivity openChooser(Activity form) throws Exception {
        // The area row starts the chooser; waiting for the "地图选址" label makes sure its tabs are
        // set up.
        click(form, R.id.address_rl);
        final AddressChoiceListActivity chooser = next(form, AddressChoiceListActivity.class);
        waitFor("tabs", () -> find(chooser, "地图选址") != null);
        return chooser;
    }

    /**
     * Tab labels are TextViews whose parent takes the click; idling lets the switch and its
     * loading start.
     */
    private static void clickTab(Activity chooser, String title) {
        ((View) find(chooser, title).getParent()).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of a ListView that shows the text. */
    private static void clickListRow(Activity a, String text) {
        View v = find(a, text);
        // Climbs until the parent is an AdapterView, so v ends as the row's top-level view, which
        // getPositionForView expects.
        assertNotNull("no row " + text, v);
        while (!(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        int pos = list.getPositionForView(v);
        // performItemClick calls the list's item-click listener with the row, its position and its
        // id, as a real tap on the row would.
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static AddOrderCllActivity openNewOrder() throws Exception {
        // Each new order starts from a fresh login through loginToMain.
        MainActivity main = loginToMain();
        click(main, R.id.add_order_tv);
        return next(main, AddOrderCllActivity.class);
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    private static void giveResult(Activity caller, Activity finished) {
        // Fails early unless the screen has finished, since only then is its result final.
        assertTrue(finished.isFinishing());
        // The finished screen's own starting intent is handed back as the request, so the caller's
        // shadow matches it to the activity it started.
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Main screen → menu (PersonalCenter) → 地址管理. */
    private static ConsigneeAddressActivity openAddressBook() throws Exception {
        // main → menu_main_tv → PersonalCenter → lineardzgl → book.
        MainActivity main = loginToMain();
        click(main, R.id.menu_main_tv);
        PersonalCenter center = next(main, PersonalCenter.class);
        click(center, R.id.lineardzgl);
        final ConsigneeAddressActivity book = next(center, ConsigneeAddressActivity.class);
        // Returns only once the first fixture row is shown, so callers can look rows up at once.
        waitFor("address rows", () -> find(book, "李明  13900001111") != null);
        return book;
    }

    /** Gives a form the place the chooser (tested on its own, E-13 to E-16) would return (result code 5). */
    private static void chooseArea(Activity form, String name, String all, String jd, String wd, String adcode) {
        // The chooser is never created: its start intent is taken off the queue and answered
        // directly.
        click(form, R.id.address_rl);
        Intent intent = Shadows.shadowOf(form).getNextStartedActivity();
        assertNotNull(intent);
        Intent data = new Intent().putExtra("address_choice", name).putExtra("address_all", all)
                .putExtra("jd", jd).putExtra("wd", wd).putExtra("adcode", adcode);
        // Result code 5 and these five extras match what the chooser screens return, as E-17 to
        // E-19 check.
        Shadows.shadowOf(form).receiveResult(intent, 5, data);
    }

    private static String state() throws Exception {
        // Asks the backend for its whole state as JSON text.
        return admin("state", "{}");
    }

    /** The backend's saved addresses (all accounts). */
    private static JsonArray addresses() throws Exception {
        // Reads data.addresses from a state fetched on every call, so each result reflects the
        // latest save.
        return new JsonParser().parse(state()).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("addresses");
    }

    /** The backend's saved address with this id, or null. */
    private static JsonObject saved(String id) throws Exception {
        // Compares ids as strings; returns null when none matches, which the deletion checks rely
        // on.
        for (JsonElement e : addresses())
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        return null;
    }

    private static boolean isDefault(String id) throws Exception {
        // is_default is compared as the string "1"; the address must exist, since saved returns
        // null otherwise.
        return "1".equals(saved(id).get("is_default").getAsString());
    }

    private static String text(Activity a, int id) {
        // Reads the current text of any TextView, EditText boxes included.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown TextView (not an edit box) with exactly this text, or null. */
    private static TextView find(Activity a, String text) {
        // Idling first runs posted UI work, so the search sees the latest layout.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<View> all = new ArrayList<>();
        collect(a.getWindow().getDecorView(), all);
        // Edit boxes are skipped so typed text never counts as a match, and hidden views are
        // skipped so stale rows don't; the first match in pre-order wins.
        for (View v : all)
            if (v instanceof TextView && !(v instanceof android.widget.EditText) && v.isShown() && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        return null;
    }

    /** The view with the given id in the list row that shows the text. */
    private static View rowView(Activity a, String text, int id) {
        View v = find(a, text);
        assertNotNull("no row " + text, v);
        // Climbs from the text view, checking each ancestor's subtree for the id, so the nearest
        // enclosing row's view is found before any other row's.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            View hit = p.findViewById(id);
            if (hit != null) return hit;
        }
        // Reached only after the climb passes the root without finding the id.
        throw new AssertionError("no view " + id + " in the row of " + text);
    }

    private static void collect(View v, List<View> out) {
        // The root is added before its children, giving a depth-first pre-order of the whole tree.
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
