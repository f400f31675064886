/*
 * Tests JniService's user calls against the test server: init refusals, visitor sign-in by device
 * id, WeChat registration and binding, the token and user info of the signed-in user up to logout,
 * and batch user info. Each call is followed by reading its reply under the callback name it was
 * given, so the calls of a test run in sequence, and a later call sees the sign-ins and bindings
 * of the earlier ones.
 */
package com.alranix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class UserCallsTest extends JniServiceTestBase {

    @Test
    public void priraToInitFailsWithoutAppIdOrAnAnsweringHost() throws Exception {
        // An empty app id fails with code -1 instead of a code from the server. An empty key comes
        // back as the server's 1001 refusal and message.
        JniService.priraToInit("noApp", "", "key-1", server.url(), "device", "test");
        JSONObject noApp = reply("noApp");
        assertEquals(0, noApp.getInt("status"));
        assertEquals(-1, noApp.getInt("code"));
        JniService.priraToInit("noKey", "app-1", "", server.url(), "device", "test");
        JSONObject refused = reply("noKey");
        assertEquals(1001, refused.getInt("code"));
        assertEquals("app key is missing", refused.getString("msg"));
        String closed;
        // Port 0 gives a free loopback port. Leaving the try block closes the socket, so nothing
        // answers at that address, and init against it fails with -1.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort();
        }
        JniService.priraToInit("noHost", "app-1", "key-1", closed, "device", "test");
        assertEquals(-1, reply("noHost").getInt("code"));
    }

    @Test
    public void registerVisitorFindsTheDeviceAgain() throws Exception {
        // The server finds visitors by device id, so repeating device-a returns the same id with
        // isNew false, while device-b gets a new user.
        JniService.registerVisitor("a", "device-a", 1);
        JSONObject first = reply("a");
        JniService.registerVisitor("a", "device-a", 1);
        JSONObject again = reply("a");
        JniService.registerVisitor("b", "device-b", 1);
        JSONObject other = reply("b");
        assertEquals(1, first.getInt("status"));
        assertTrue(first.getBoolean("isNew"));
        assertEquals(first.getString("getId"), again.getString("getId"));
        assertFalse(again.getBoolean("isNew"));
        assertNotEquals(first.getString("getId"), other.getString("getId"));
        assertEquals("device-b", other.getString("getDeviceId"));
    }

    @Test
    public void weChatCodeRegistersAnAccountThatNoOtherUserCanBind() throws Exception {
        // The id set here is the one that comes back as getWechat's getAppId, both on registration
        // and on binding.
        JniService.setWXId("wx-app");
        JniService.weChatLogin("login");
        String code = reply("login").getString("WXCode");
        JniService.registerWithWechat("wechat", code, "");
        JSONObject holder = reply("wechat");
        assertTrue(holder.getBoolean("isNew"));
        assertEquals("wx-app", holder.getJSONObject("getWechat").getString("getAppId"));
        // The open id appears both at the top level and inside getWechat, and the two must agree.
        assertEquals(holder.getString("getWechatOpenId"), holder.getJSONObject("getWechat").getString("getOpenId"));

        // A different user now signs in, and the code already held by the WeChat user is refused
        // with 1004.
        visitor();
        JniService.startBindAccount("taken", code);
        JSONObject taken = reply("taken");
        assertEquals(0, taken.getInt("status"));
        assertEquals(1004, taken.getInt("code"));

        JniService.weChatLogin("login");
        // The server tells WeChat accounts apart by code, so a fresh login code is not held yet
        // and binds to the visitor.
        JniService.startBindAccount("bind", reply("login").getString("WXCode"));
        JSONObject bound = reply("bind");
        assertEquals(1, bound.getInt("status"));
        assertEquals("wx-app", bound.getJSONObject("getWechat").getString("getAppId"));
    }

    @Test
    public void tokenAndInfoAreTheSignedInUsersUntilLogout() throws Exception {
        // The token and the info both belong to the visitor who signed in, and the token must not
        // be empty.
        String uid = visitor();
        JniService.getUserToken("token");
        JSONObject token = reply("token");
        assertEquals(uid, token.getString("getUserId"));
        assertFalse(token.getString("getToken").isEmpty());
        JniService.getUserInfo("info");
        assertEquals(uid, reply("info").getString("getId"));

        JniService.logout("logout");
        assertEquals(1, reply("logout").getInt("status"));
        // Logout dropped the token, so the same call is refused with 401 and this message.
        JniService.getUserInfo("info");
        JSONObject refused = reply("info");
        assertEquals(0, refused.getInt("status"));
        assertEquals(401, refused.getInt("code"));
        assertEquals("token is missing or no longer valid", refused.getString("msg"));
    }

    @Test
    public void getSpecificUsersInfoAnswersTheKnownUsersOfTheList() throws Exception {
        String first = visitor();
        String second = visitor();
        // The unknown id "nobody" is skipped while the order of the others is kept. A visitor's
        // name is "visitor_" followed by its id.
        JniService.getSpecificUsersInfo("users", new JSONArray().put(first).put("nobody").put(second).toString());
        JSONArray infos = reply("users").getJSONArray("getSpecificUserInfos");
        assertEquals(2, infos.length());
        assertEquals(first, infos.getJSONObject(0).getString("getUserId"));
        assertEquals("visitor_" + second, infos.getJSONObject(1).getString("getName"));

        // A list that is not JSON still gets status 1, but the reply has no getSpecificUserInfos
        // key at all.
        JniService.getSpecificUsersInfo("invalid", "not json");
        JSONObject none = reply("invalid");
        assertEquals(1, none.getInt("status"));
        assertFalse(none.has("getSpecificUserInfos"));
    }
}
