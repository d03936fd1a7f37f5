/*
 * Runs one of eleven short background jobs, chosen by label, through the coroutine lambda
 * protocol: invoke asks create for a fresh instance bound to the caller's continuation and runs
 * its invokeSuspend with Unit. None of the bodies suspends, so each returns its result directly or
 * null. The jobs are: label 0 starts one child task per hidden-app item, label 1 finds a theme by
 * the SHA-256 hex of a key, label 2 deletes theme files that are not in a keep set, and labels 3
 * to 10 do icon loading, location lookup and widget-preview work. All state lives in label,
 * activity and payload, and create must copy them into the new instance with the same pairing the
 * casts in invokeSuspend expect.
 */
package app.support;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import dralalio.launcher.themes.ThemesActivity;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Arity 2 matches Function2, so the coroutine machinery can call invoke with a scope and a
 * continuation.
 */
public final class ThemeLoader extends SuspendLambda implements Function2<Object, Object, Object> {

   // Selects which of the bundled coroutine bodies this instance runs.
   public final int label;
   /**
    * Final, so it is set once per instance: it holds the activity for labels 0 and 1, and the
    * argument for labels 2 to 10.
    */
   public final Object activity;
   /**
    * Not final because create for label 0 assigns the coroutine scope to it after the constructor
    * has run.
    */
   public Object payload;

   /**
    * Label 0 instance. Payload stays null until create stores the coroutine scope in it, and
    * case 0 launches its child tasks in that scope.
    */
   public ThemeLoader(ThemesActivity themesActivity, Continuation continuation) {
      super(2, continuation);
      this.label = 0;
      this.activity = themesActivity;
   }

   /**
    * For labels 2 to 10, payload holds the object the work is done on and activity holds its
    * argument. The field names do not describe these roles, so the casts in invokeSuspend and
    * create must keep the same pairing.
    */
   public ThemeLoader(Object payload, Object activity, Continuation continuation, int label) {
      super(2, continuation);
      this.label = label;
      this.payload = payload;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation) {
      // Every branch does the same thing, so the instance that is called acts only as a template
      // and its own payload is never overwritten.
      switch (this.label) {
         case 0:
            return ((ThemeLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
         case 1:
            return ((ThemeLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
         case 2:
            return ((ThemeLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
         case 3:
            return ((ThemeLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
         case 4:
            return ((ThemeLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
         case 5:
            return ((ThemeLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
         case 6:
            return ((ThemeLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
         case 7:
            return ((ThemeLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
         case 8:
            return ((ThemeLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
         case 9:
            return ((ThemeLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((ThemeLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Checked exceptions (digest lookup, geocoding) are rethrown undeclared.
      try {
         // Value starts as null, and it is the result of any body that falls through without a
         // match.
         Unit unit = Unit.INSTANCE;
         int i = 0;
         Object value = null;
         Object argument = this.activity;
         Object receiver = this.payload;
         switch (this.label) {
            case 0:
               // Rethrows if the incoming result carries a failure. From invoke the result is
               // always Unit, so this passes.
               ResultKt.throwOnFailure(result);
               ThemeRepository themeRepository = ThemeRepositoryHolder.Companion;
               ThemesActivity themesActivity = (ThemesActivity) argument;
               ThemesCompanion companion = ThemesActivity.Companion;
               AppState appState = themesActivity.getAppState();
               ItemSource itemSource = appState.hiddenApps;
               // Calling getClass on a null holder throws NullPointerException before collectItems
               // is reached.
               themeRepository.getClass();
               ArrayList<CacheScopeBase> collectItems = ThemeRepository.collectItems(itemSource);
               // Presizes the job list to the item count, or to 10 if the items are not a sized
               // collection.
               ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(collectItems, 10));
               for (CacheScopeBase cacheScopeBase : collectItems) {
                  // Receiver must be the CoroutineScope that create stored in payload. If
                  // invokeSuspend ran on the label 0 template directly, receiver would be null.
                  arrayList.add(BuildersKt.launch((CoroutineScope) receiver, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThemeItemTask(cacheScopeBase, themesActivity, null, 23)));
               }
               // Returns the launched jobs without joining them, so the children may still be
               // running.
               return arrayList;
            case 1:
               ResultKt.throwOnFailure(result);
               ThemeHolder themeHolder = (ThemeHolder) ThemeManager.getInstance((ThemesActivity) argument);
               // Reading the lazy value builds the theme state on first access. A null state skips
               // the lookup and returns null.
               ThemeValue themeValue = (ThemeValue) themeHolder.store.themeLazy.getValue();
               if (themeValue != null) {
                  String key = (String) receiver;
                  ThemeCatalog themeCatalog = themeValue.catalog;
                  // Hashes the UTF-8 bytes of the key. A SHA-256 digest is always 32 bytes, so the
                  // hex string is always 64 characters.
                  byte[] bytes = key.getBytes(Charsets.UTF_8);
                  MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                  sha256.update(bytes, 0, bytes.length);
                  byte[] digest = sha256.digest();
                  // Hex-encode the digest, two characters per byte.
                  char[] hexChars = new char[digest.length * 2];
                  int pos = 0;
                  // Each byte writes its high nibble at pos and its low nibble at pos + 1. For
                  // byte -1, b >> 4 is -1 and masking with 15 gives 15, so sign extension never
                  // indexes outside the table.
                  for (byte b : digest) {
                     int next = pos + 1;
                     char[] hexDigits = HexDigits.HEX_DIGITS;
                     hexChars[pos] = hexDigits[(b >> 4) & 15];
                     pos += 2;
                     hexChars[next] = hexDigits[b & 15];
                  }
                  // A missing theme falls through and returns null, the same as a missing theme
                  // state.
                  ThemeEntry theme = themeCatalog.findTheme(new String(hexChars));
                  if (theme != null) {
                     return new ThemeResult(theme);
                  }
               }
               return value;
            case 2:
               ResultKt.throwOnFailure(result);
               try {
                  // File.listFiles returns null when the directory does not exist or cannot be
                  // read. That path returns null, not Unit.
                  File[] listFiles = ((dralalio.launcher.theming.ThemeStorage) receiver).themesDir.listFiles();
                  if (listFiles == null) {
                     return value;
                  }
                  // The set holds bare file names to keep, and they are compared with getName,
                  // without any path.
                  Set set = (Set) argument;
                  int length = listFiles.length;
                  while (i < length) {
                     File file = listFiles[i];
                     // Only regular files can be deleted, so subdirectories are left alone. The
                     // result of delete is ignored, so a file that fails to delete goes unnoticed.
                     if (file.isFile() && !set.contains(file.getName())) {
                        file.delete();
                     }
                     i++;
                  }
                  value = unit;
                  return value;
               } catch (SecurityException e) {
                  CrashReporter.report(e);
                  return unit;
               }
            case 3:
               ResultKt.throwOnFailure(result);
               UserManagerHolder userManagerHolder = (UserManagerHolder) receiver;
               // Turns the drawable into a bitmap holder using the resources reached through the
               // receiver's resource access, then passes it to ImageConverter.
               return ImageConverter.convert(DrawableUtils.toBitmapHolder(((ResourceAccess) userManagerHolder.resourceAccess).getResources(), (Drawable) argument, null, false, 6), 0, 3);
            case 4:
               ResultKt.throwOnFailure(result);
               // The result is whatever the icon cache returns for the key, including null if it
               // has no entry.
               return ((dralalio.launcher.usage.survey.SurveyStorage) receiver).iconCache.load((IconKey) argument);
            case 5:
               ResultKt.throwOnFailure(result);
               LocationSettingsOwner locationSettingsOwner = (LocationSettingsOwner) receiver;
               Coordinates coordinates = (Coordinates) argument;
               // Geocodes coordinates through the receiver's location source. Label 6 does the
               // same lookup but reaches the source through a WeakRefTask.
               return ((LocationSourceImpl) locationSettingsOwner.locationSource).search(coordinates);
            case 6:
               ResultKt.throwOnFailure(result);
               return ((LocationSourceImpl) ((WeakRefTask) receiver).source).search((Coordinates) argument);
            case 7:
               ResultKt.throwOnFailure(result);
               LocationSourceImpl locationSourceImpl = (LocationSourceImpl) ((WeakRefTask) receiver).source;
               String query = (String) argument;
               locationSourceImpl.getClass();
               // Asks for at most 3 matches in the default locale. The IOException this call can
               // throw is checked, and it reaches the caller through sneakyThrow.
               List<Address> fromLocationName = new Geocoder(locationSourceImpl.context, Locale.getDefault()).getFromLocationName(query, 3);
               List filtered;
               if (fromLocationName != null) {
                  ArrayList<Address> matches = new ArrayList<>();
                  filtered = matches;
                  // Keep only addresses with coordinates and a non-empty formatted form.
                  for (Address candidate : fromLocationName) {
                     // Drops addresses that lack either coordinate, or whose formatted form is
                     // null or empty.
                     if (candidate.hasLatitude() && candidate.hasLongitude()) {
                        String formatted = AddressFormatter.format(candidate);
                        if (formatted != null && formatted.length() != 0) {
                           matches.add(candidate);
                        }
                     }
                  }
               } else {
                  filtered = null;
               }
               // Substituting EmptyList for a null list lets firstOrNull handle both cases, so
               // either one yields null.
               Address address = (Address) CollectionsKt.firstOrNull(filtered == null ? EmptyList.INSTANCE : filtered);
               // Latitude and longitude are narrowed from double to float, so 48.858370 becomes
               // roughly 48.85837. The original Address is kept next to the coordinates.
               return address != null ? new GeocodeResult(new Coordinates((float) address.getLatitude(), (float) address.getLongitude()), address) : value;
            case 8:
               ResultKt.throwOnFailure(result);
               // Converts the platform Location into Coordinates and runs the same search as label
               // 6.
               return ((LocationSourceImpl) ((WeakRefTask) receiver).source).search(new Coordinates((Location) argument));
            case 9:
               ResultKt.throwOnFailure(result);
               IconSource iconSource = ((dralalio.launcher.backup.widgets.WidgetBackup) receiver).iconSource;
               // Loads the items with the flag set to false and keeps only the first request. An
               // empty load gives null.
               LoadRequest loadRequest = (LoadRequest) CollectionsKt.firstOrNull(((IconLoader) iconSource).load(((ItemsResult) argument).items, false));
               if (loadRequest != null) {
                  value = loadRequest.value;
               }
               // Returns an empty string instead of null when there is no request or its value is
               // null.
               return value == null ? "" : value;
            default:
               ResultKt.throwOnFailure(result);
               ProviderSource providerSource = (ProviderSource) receiver;
               AppWidgetProviderInfo appWidgetProviderInfo = providerSource.providerInfo;
               Context context = providerSource.context;
               // Density 0 asks the widget provider for its default density. If there is no
               // preview image, it falls back to the provider icon.
               Drawable loadPreviewImage = appWidgetProviderInfo.loadPreviewImage(context, 0);
               if (loadPreviewImage != null) {
                  return loadPreviewImage;
               }
               Drawable loadIcon = appWidgetProviderInfo.loadIcon(context, 0);
               // If there is neither a preview image nor an icon, the result is null.
               if (loadIcon == null) {
                  return value;
               }
               Context context2 = (Context) argument;
               // Unlike label 3, this passes the provider key's catalog to the conversion.
               BitmapHolder bitmapHolder = DrawableUtils.toBitmapHolder(((ResourceAccess) providerSource.resourceAccess).getResources(), loadIcon, providerSource.key.catalog, false, 4);
               return new WidgetPreview(context2, bitmapHolder, appWidgetProviderInfo);
         }
      } catch (Throwable thrown) {
         // Catches everything, including failures from throwOnFailure, and rethrows each one
         // unchanged.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Label 1 instance: payload holds the key whose SHA-256 hex names the theme to look up.
    */
   public ThemeLoader(ThemesActivity themesActivity, String key, Continuation continuation) {
      super(2, continuation);
      this.label = 1;
      this.activity = themesActivity;
      this.payload = key;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      ThemeLoader themeLoader;
      switch (this.label) {
         case 0:
            themeLoader = new ThemeLoader((ThemesActivity) this.activity, continuation);
            themeLoader.payload = value;
            break;
         case 1:
            themeLoader = new ThemeLoader((ThemesActivity) this.activity, (String) this.payload, continuation);
            break;
         case 2:
            themeLoader = new ThemeLoader((dralalio.launcher.theming.ThemeStorage) this.payload, (Set) this.activity, continuation, 2);
            break;
         case 3:
            themeLoader = new ThemeLoader((UserManagerHolder) this.payload, (Drawable) this.activity, continuation, 3);
            break;
         case 4:
            themeLoader = new ThemeLoader((dralalio.launcher.usage.survey.SurveyStorage) this.payload, (IconKey) this.activity, continuation, 4);
            break;
         case 5:
            themeLoader = new ThemeLoader((LocationSettingsOwner) this.payload, (Coordinates) this.activity, continuation, 5);
            break;
         case 6:
            themeLoader = new ThemeLoader((WeakRefTask) this.payload, (Coordinates) this.activity, continuation, 6);
            break;
         case 7:
            themeLoader = new ThemeLoader((WeakRefTask) this.payload, (String) this.activity, continuation, 7);
            break;
         case 8:
            themeLoader = new ThemeLoader((WeakRefTask) this.payload, (Location) this.activity, continuation, 8);
            break;
         case 9:
            themeLoader = new ThemeLoader((dralalio.launcher.backup.widgets.WidgetBackup) this.payload, (ItemsResult) this.activity, continuation, 9);
            break;
         default:
            // Any label outside 0 to 9 produces a label 10 instance, matching the default branch
            // in invokeSuspend.
            themeLoader = new ThemeLoader((ProviderSource) this.payload, (Context) this.activity, continuation, 10);
            break;
      }
      return themeLoader;
   }

   /**
    * The generic cast is erased at run time, so the original throwable escapes, even a checked
    * one. The method never returns, and its RuntimeException return type only lets callers write
    * throw in front of the call.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
