package in.elneren;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lanbefen.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsSplashThenLogin() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        launcher.setClassName(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        SplashScreenActivity splash = start(SplashScreenActivity.class, launcher);
        assertEquals(LoginActivity.class, next(splash).getClass());
    }
}
