/*
 * Produces one value per instance, chosen by the integer id fixed at construction, which create()
 * switches on. The values include the calling thread's Choreographer, list and sealed-class
 * serializers, an HTTP engine with connect and read timeouts, a disk cache sized from its volume,
 * a grayscale color filter, SQLite methods found by reflection, and fixed constants. Most ids
 * build a new object on every call, while ids 13, 14, 26 and 27 return values held elsewhere. Any
 * id outside 0 to 28 yields DefaultResult.VALUE.
 */
package app.support;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.CancellationSignal;
import android.os.StatFs;
import android.view.Choreographer;

import dralalio.launcher.backend.account.email.model.EmailSignInRequest;
import dralalio.launcher.backend.account.model.google.GoogleAuthAttachAccountRequest;
import dralalio.launcher.backend.account.model.google.GoogleAuthSigninRequest;
import dralalio.launcher.backend.categorization.model.AppInfoResponse;
import dralalio.launcher.backend.reward.model.ApplyRewardRequest;
import dralalio.launcher.backend.weather.model.CurrentWeatherDataPoint;
import dralalio.launcher.backend.weather.model.DailyWeatherDataPoint;
import dralalio.launcher.backend.weather.model.HourlyWeatherDataPoint;
import dralalio.launcher.backend.weather.model.WeatherCondition;

import java.time.LocalDateTime;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import kotlinx.datetime.DateTimeUnit;
import kotlinx.datetime.DateTimeUnit.DateBased;
import kotlinx.datetime.DateTimeUnit.DayBased;
import kotlinx.datetime.DateTimeUnit.MonthBased;
import kotlinx.datetime.DateTimeUnit.TimeBased;
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.StructureKind;
import okio.FileSystem;
import okio.Path;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ServiceFactory implements ValueFactory {
   public final int providerId;

   public ServiceFactory(int providerId) {
      this.providerId = providerId;
   }

   @Override
   public final Object create() {
      // Shared result for ids 18 and 28, which produce only Unit.
      Unit unitResult = Unit.INSTANCE;
      switch(this.providerId) {
         case 0:
            // Choreographer.getInstance is per thread, so this returns the choreographer of
            // whichever thread calls create(), and that thread needs a Looper.
            return Choreographer.getInstance();
         // Ids 1, 2 and 3 each return a new list serializer over ElementSerializer.
         case 1: {
            AppInfoResponse.Companion companion = AppInfoResponse.Companion;
            return new ListFieldSerializer(ElementSerializer.INSTANCE);
         }
         case 2: {
            AppInfoResponse.Companion companion = AppInfoResponse.Companion;
            return new ListFieldSerializer(ElementSerializer.INSTANCE);
         }
         case 3: {
            ApplyRewardRequest.Companion companion = ApplyRewardRequest.Companion;
            return new ListFieldSerializer(ElementSerializer.INSTANCE);
         }
         case 4: {
            // Id 4 converts the default connect and read timeouts to whole milliseconds and passes
            // each through HttpTimeouts.checkMillis before storing it on the builder. It then adds
            // a RequestInterceptor built with argument 2 and wraps the resulting client in an
            // HttpEngine.
            HttpClientBuilder builder = new HttpClientBuilder();
            Duration.Companion.getClass();
            long connectTimeout = TimeoutDefaults.CONNECT_TIMEOUT;
            DurationUnit millisUnit = DurationUnit.MILLISECONDS;
            long connectTimeoutMillis = TimeSpans.toWholeMillis(connectTimeout);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            builder.connectTimeoutMillis = HttpTimeouts.checkMillis(connectTimeoutMillis);
            builder.readTimeoutMillis = HttpTimeouts.checkMillis(TimeSpans.toWholeMillis(TimeoutDefaults.READ_TIMEOUT));
            RequestInterceptor interceptor = new RequestInterceptor(2);
            // The interceptor goes into the builder before HttpClient reads the builder on the
            // next line.
            builder.interceptors.add(interceptor);
            HttpClient client = new HttpClient(builder);
            HttpEngine androidHttpClient = new HttpEngine(client);
            return androidHttpClient;
         }
         case 5: {
            // Id 5 places the cache in an "assets" directory under the cache root and sizes it
            // from the volume holding that directory.
            FileSystem fileStore = CacheLocations.fileStore;
            Path path = CacheLocations.cacheRoot.resolve("assets");

            // Fallback of 10 MiB (10485760 bytes), kept if anything in the measurement below
            // throws.
            long cacheSize = 10485760L;
            try {
               File cacheDir = path.toFile();
               // Creates the directory so StatFs has an existing path to query. The result is
               // ignored because an already existing directory works just as well.
               cacheDir.mkdir();
               String absolutePath = cacheDir.getAbsolutePath();
               StatFs stat = new StatFs(absolutePath);
               // For example, a 64 GiB volume gives 2% of about 1.28 GiB, which is clamped down to
               // 250 MiB. A 256 MiB volume gives about 5.1 MiB, which is raised to 10 MiB.
               long blockCount = stat.getBlockCountLong();
               // 2% of the volume size, kept between 10 MiB and 250 MiB
               cacheSize = RangeUtil.clamp((long) (0.02 * (stat.getBlockSizeLong() * blockCount)), 10485760L, 262144000L);
            } catch (Exception e) {
               // keep the minimum size when the volume can't be measured
            }

            // The cache receives the resolved size together with the file system handle and the
            // directory path.
            LocalDiskCache localCache = new LocalDiskCache(cacheSize, fileStore, path);
            return localCache;
         }
         case 6:
            ConfigurationLoader configurationLoader = new ConfigurationLoader();
            return configurationLoader;
         case 7: {
            // Ids 7, 8 and 24 each return a new list serializer over the WeatherCondition
            // serializer.
            CurrentWeatherDataPoint.Companion companion = CurrentWeatherDataPoint.Companion;
            return new ListFieldSerializer(WeatherCondition.Companion.serializer());
         }
         case 8: {
            DailyWeatherDataPoint.Companion companion = DailyWeatherDataPoint.Companion;
            return new ListFieldSerializer(WeatherCondition.Companion.serializer());
         }
         case 9: {
            // Id 9 builds a sealed-class serializer for DateTimeUnit.DateBased, with subclasses
            // and serializers paired by array position: DayBased with the day-based serializer and
            // MonthBased with the month-based one.
            KClass baseClass = Reflection.getOrCreateKotlinClass(DateBased.class);
            KClass[] subclasses = {Reflection.getOrCreateKotlinClass(DayBased.class), Reflection.getOrCreateKotlinClass(MonthBased.class)};
            KSerializer[] serializers = {DayBasedDateTimeUnitSerializer.INSTANCE, MonthBasedDateTimeUnitSerializer.INSTANCE};
            return new SealedClassSerializer("kotlinx.datetime.DateTimeUnit.DateBased", baseClass, subclasses, serializers);
         }
         case 10: {
            // Id 10 covers the whole DateTimeUnit hierarchy and adds TimeBased as a third pair.
            // Both arrays must keep the same length and order, or a subclass would be matched to
            // the wrong serializer.
            KClass baseClass = Reflection.getOrCreateKotlinClass(DateTimeUnit.class);
            KClass[] subclasses = {Reflection.getOrCreateKotlinClass(DayBased.class), Reflection.getOrCreateKotlinClass(MonthBased.class), Reflection.getOrCreateKotlinClass(TimeBased.class)};
            KSerializer[] serializers = {DayBasedDateTimeUnitSerializer.INSTANCE, MonthBasedDateTimeUnitSerializer.INSTANCE, TimeBasedDateTimeUnitSerializer.INSTANCE};
            return new SealedClassSerializer("kotlinx.datetime.DateTimeUnit", baseClass, subclasses, serializers);
         }
         case 11: {
            SerialDescriptor[] typeParameters = new SerialDescriptor[0];
            // Rejects a blank serial name before building. With this fixed non-blank literal the
            // check does not fire.
            if (StringsKt.isBlank("kotlinx.datetime.DayBased")) {
               throw new IllegalArgumentException("Blank serial names are prohibited");
            }
            ClassDescriptorBuilder descriptorBuilder = new ClassDescriptorBuilder("kotlinx.datetime.DayBased");
            // Declares a single int element named "days", so the element count read below is 1.
            descriptorBuilder.element("days", IntDescriptor.INSTANCE);
            StructureKind.CLASS kind = StructureKind.CLASS.INSTANCE;
            int elementCount = descriptorBuilder.elementNames.size();
            // The type-parameter array is empty, so the descriptor receives an empty list.
            List typeParameterList = CollectionUtils.toList(typeParameters);
            return new BuiltSerialDescriptor("kotlinx.datetime.DayBased", kind, elementCount, typeParameterList, descriptorBuilder);
         }
         case 12:
            // Builds a fixed date-time whose hour comes from ReferenceTime.HOUR with minute 0, so
            // every call returns an equal value.
            return LocalDateTime.of(2018, 8, 30, ReferenceTime.HOUR, 0);
         case 13:
            return SharedDefaults.primary();
         case 14:
            return SharedDefaults.secondary();
         case 15: {
            EmailSignInRequest.Companion companion = EmailSignInRequest.Companion;
            // Ids 15, 22 and 23 each return a new ModelSerializerFactory built with argument 1.
            return new ModelSerializerFactory(1);
         }
         case 16:
            // A new flag starting at false, so each call hands out independent state.
            return new AtomicBoolean();
         case 17: {
            IconColorFilters.Companion.getClass();
            // Id 17 builds a filter that first maps each RGB channel c to 0.5 * c + 127.5 and then
            // removes saturation. The alpha row keeps its identity values.
            ColorMatrix contrast = new ColorMatrix();
            ColorMatrix grayscale = new ColorMatrix();
            grayscale.setSaturation(0.0F);
            // halve each channel and shift it towards mid-gray
            float[] values = contrast.getArray();
            values[0] = 0.5F;
            values[6] = 0.5F;
            values[12] = 0.5F;
            // Offsets sit at indices 4, 9 and 14 of the row-major 4x5 matrix, so black (0) becomes
            // 127.5 while white (255) stays 255.
            values[4] = 127.5F;
            values[9] = 127.5F;
            values[14] = 127.5F;
            // preConcat makes the contrast matrix apply before desaturation, so the gray level is
            // computed from the already lightened channels.
            grayscale.preConcat(contrast);
            return new ColorMatrixColorFilter(grayscale);
         }
         case 18:
            return unitResult;
         case 19:
            try {
               // Id 19 looks up the declared getThreadSession method of SQLiteDatabase and opens
               // access to it. Any throwable, such as a missing method or refused access, yields
               // null instead of propagating.
               Method threadSessionGetter = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
               threadSessionGetter.setAccessible(true);
               return threadSessionGetter;
            } catch (Throwable e) {
               return null;
            }
         case 20:
            try {
               // Id 20 takes the getter from the lazy value in SQLiteReflection, then looks up
               // beginTransaction with the (int, listener, int, CancellationSignal) signature on
               // the getter's return type. A null getter, a null return type or any throwable
               // yields null.
               Method threadSessionGetter = (Method) ((Lazy) SQLiteReflection.threadSessionMethod).getValue();
               if (threadSessionGetter != null) {
                  Class sessionClass = threadSessionGetter.getReturnType();
                  if (sessionClass != null) {
                     Class[] parameterTypes = new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class};
                     return sessionClass.getDeclaredMethod("beginTransaction", parameterTypes);
                  }
               }
            } catch (Throwable e) {
            }
            return null;
         case 21:
            return new SharedState();
         case 22: {
            GoogleAuthAttachAccountRequest.Companion companion = GoogleAuthAttachAccountRequest.Companion;
            return new ModelSerializerFactory(1);
         }
         case 23: {
            GoogleAuthSigninRequest.Companion companion = GoogleAuthSigninRequest.Companion;
            return new ModelSerializerFactory(1);
         }
         case 24: {
            HourlyWeatherDataPoint.Companion companion = HourlyWeatherDataPoint.Companion;
            return new ListFieldSerializer(WeatherCondition.Companion.serializer());
         }
         case 25:
            // Id 25 returns a list of three fixed package names, built anew on each call.
            String[] array = new String[]{"dralalio.launcher", "rk.android.app.shortcutmaker", "rk.android.app.themedicons"};
            List iconPackages = CollectionUtils.listOf(array);
            return iconPackages;
         case 26: {
            Registry registry = RegistryHolder.INSTANCE;
            // Returns the holder's defaultValue field itself, so all callers share that one
            // object.
            return DefaultsHolder.INSTANCE.defaultValue;
         }
         case 27:
            // Id 27 returns the cache held by the lazy value in DiskCacheProvider, so repeated
            // calls share one instance, whereas id 5 builds a new cache on each call.
            return (LocalDiskCache) DiskCacheProvider.lazyCache.getValue();
         case 28:
            return unitResult;
         default:
            return DefaultResult.VALUE;
      }
   }

   /**
    * The marker is ignored, and the id is fixed at 28, for which create() returns Unit.
    */
   public ServiceFactory(FactoryMarker marker) {
      this.providerId = 28;
   }
}
