package in.elneren;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lanbefen.MainActivity;
import com.lanbefen.userContent.SessionData;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void retailerLogsInAndSessionHoldsServerValues() {
        Activity home = login("retailer", "retailer@123");
        assertEquals(MainActivity.class, home.getClass());
        assertEquals("Retailer", SessionData.role);
        assertEquals(Integer.valueOf(101), SessionData.pendingCount);
        assertEquals(5000.0, SessionData.rchBalance, 0.001);
    }
}
