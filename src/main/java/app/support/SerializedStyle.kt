package app.support

import dralalio.launcher.ataglance.AnalogClockStyleSerialized
import dralalio.launcher.ataglance.BigSmallClockStyleSerialized
import dralalio.launcher.ataglance.DayOfWeekStyleSerialized
import dralalio.launcher.ataglance.DefaultStyleSerialized
import dralalio.launcher.ataglance.MinimalistTextStyleSerialized
import dralalio.launcher.ataglance.OverlapClockStyleSerialized
import dralalio.launcher.ataglance.VerticalClockStyleSerialized
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * A saved at-a-glance style. Its JSON carries the style's serial name under "type", as in
 * {"type":"default","font":...}.
 */
interface SerializedStyle : StyleConfig {
    companion object {
        fun serializer(): KSerializer<SerializedStyle> = PolymorphicSerializer(SerializedStyle::class)

        @Suppress("UNCHECKED_CAST")
        val module =
            SerializersModule {
                polymorphic(SerializedStyle::class) {
                    subclass(AnalogClockStyleSerialized::class, AnalogClockStyleSerialized.`$serializer`.INSTANCE as KSerializer<AnalogClockStyleSerialized>)
                    subclass(BigSmallClockStyleSerialized::class, BigSmallClockStyleSerialized.`$serializer`.INSTANCE as KSerializer<BigSmallClockStyleSerialized>)
                    subclass(DayOfWeekStyleSerialized::class, DayOfWeekStyleSerialized.`$serializer`.INSTANCE as KSerializer<DayOfWeekStyleSerialized>)
                    subclass(DefaultStyleSerialized::class, DefaultStyleSerialized.`$serializer`.INSTANCE as KSerializer<DefaultStyleSerialized>)
                    subclass(MinimalistTextStyleSerialized::class, MinimalistTextStyleSerialized.`$serializer`.INSTANCE as KSerializer<MinimalistTextStyleSerialized>)
                    subclass(OverlapClockStyleSerialized::class, OverlapClockStyleSerialized.`$serializer`.INSTANCE as KSerializer<OverlapClockStyleSerialized>)
                    subclass(VerticalClockStyleSerialized::class, VerticalClockStyleSerialized.`$serializer`.INSTANCE as KSerializer<VerticalClockStyleSerialized>)
                }
            }
    }
}
