package apiserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ApiServerQueryTest {

    private static List<String> ids(List<JsonObject> items) {
        List<String> ids = new ArrayList<>();
        items.forEach(i -> ids.add(i.get("id").getAsString()));
        return ids;
    }

    @Test
    public void idFilterSortAndPagesCutTheAnswer() {
        List<JsonObject> items = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(i));
            o.addProperty("album_id", i <= 4 ? "1" : "2");
            o.addProperty("hits", String.valueOf(i * 7 % 10));
            items.add(o);
        }
        // album 1 holds 1..4; newest id first; pages of 3
        assertEquals(List.of("4", "3", "2"), ids(ApiServer.select(items, ApiServer.parseQuery("id=1&limit=3&page=1&sort=desc&order=id"), "album_id")));
        assertEquals(List.of("1"), ids(ApiServer.select(items, ApiServer.parseQuery("id=1&limit=3&page=2&sort=desc&order=id"), "album_id")));
        assertEquals(List.of(), ids(ApiServer.select(items, ApiServer.parseQuery("id=1&limit=3&page=3&sort=desc"), "album_id")));
        // sort by a key, largest first (hits 7,4,1,8,5), empty limit gives all
        assertEquals(List.of("4", "1", "5", "2", "3"), ids(ApiServer.select(items, ApiServer.parseQuery("sort=hits&limit=&count="), "album_id")));
    }
}
