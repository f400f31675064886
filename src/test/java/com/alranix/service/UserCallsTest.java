package com.alranix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class UserCallsTest extends JniServiceTestBase {

    @Test
    public void registerVisitorFindsTheDeviceAgain() throws Exception {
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
}
