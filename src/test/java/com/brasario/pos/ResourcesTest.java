/*
 * Runs under Robolectric against the app's compiled resources. It checks that every generated R id
 * maps back to its resource type and entry name, and that the manifest label, theme colours and
 * dev-server values match the resource files. It also checks that a coil3 id works as a view tag
 * key and that the splash drawable and font resource open.
 */
package com.brasario.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdResolvesToItsTypeAndName() throws Exception {
    // Each nested class of R, such as R.string or R.style, is checked, plus coil3's id class.
    for (Class<?> type : R.class.getClasses()) check(type);
    check(coil3.core.R.id.class);
  }

  private void check(Class<?> type) throws Exception {
    for (Field field : type.getFields()) {
      // R fields are static, so no instance is passed.
      int id = field.getInt(null);
      assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
      // Dotted entry names become underscores in R, so Theme.App.SplashScreen matches the field
      // Theme_App_SplashScreen.
      assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
    }
  }

  @Test
  public void manifestLabelIsAppName() {
    CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
    assertEquals(res.getString(R.string.app_name), label.toString());
  }

  @Test
  public void themesGiveTheirColours() {
    assertEquals(res.getColor(R.color.colorPrimary, null),
        themed(R.style.AppTheme, android.R.attr.colorPrimary).getColor(0, 0));
    assertEquals(res.getColor(R.color.splashscreen_background, null),
        themed(R.style.Theme_App_SplashScreen, android.R.attr.windowBackground).getColor(0, 0));
  }

  private TypedArray themed(int style, int attr) {
    Resources.Theme theme = res.newTheme();
    // Passing true lets the style override any values already in the new theme.
    theme.applyStyle(style, true);
    return theme.obtainStyledAttributes(new int[] {attr});
  }

  @Test
  public void devServerIsThisMachine() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void coilIdIsAViewTagKey() {
    View view = new View(context);
    view.setTag(coil3.core.R.id.coil3_request_manager, "manager");
    assertEquals("manager", view.getTag(coil3.core.R.id.coil3_request_manager));
  }

  @Test
  public void artOpensThroughItsIds() throws Exception {
    assertNotNull(res.getDrawable(R.drawable.splashscreen_logo, null));
    // The stream is closed by try-with-resources even when the assertion fails.
    try (InputStream font = res.openRawResource(
        R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons)) {
      assertNotNull(font);
    }
  }
}
