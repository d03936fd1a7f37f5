package app.support

import dralalio.launcher.ataglance.`AnalogClockStyle$Serialized`
import dralalio.launcher.ataglance.`BigSmallClockStyle$Serialized`
import dralalio.launcher.ataglance.`DayOfWeekStyle$Serialized`
import dralalio.launcher.ataglance.`DefaultStyle$Serialized`
import dralalio.launcher.ataglance.`MinimalistTextStyle$Serialized`
import dralalio.launcher.ataglance.`OverlapClockStyle$Serialized`
import dralalio.launcher.ataglance.`VerticalClockStyle$Serialized`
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
                    subclass(`AnalogClockStyle$Serialized`::class, `AnalogClockStyle$Serialized`.`$serializer`.INSTANCE as KSerializer<`AnalogClockStyle$Serialized`>)
                    subclass(`BigSmallClockStyle$Serialized`::class, `BigSmallClockStyle$Serialized`.`$serializer`.INSTANCE as KSerializer<`BigSmallClockStyle$Serialized`>)
                    subclass(`DayOfWeekStyle$Serialized`::class, `DayOfWeekStyle$Serialized`.`$serializer`.INSTANCE as KSerializer<`DayOfWeekStyle$Serialized`>)
                    subclass(`DefaultStyle$Serialized`::class, `DefaultStyle$Serialized`.`$serializer`.INSTANCE as KSerializer<`DefaultStyle$Serialized`>)
                    subclass(`MinimalistTextStyle$Serialized`::class, `MinimalistTextStyle$Serialized`.`$serializer`.INSTANCE as KSerializer<`MinimalistTextStyle$Serialized`>)
                    subclass(`OverlapClockStyle$Serialized`::class, `OverlapClockStyle$Serialized`.`$serializer`.INSTANCE as KSerializer<`OverlapClockStyle$Serialized`>)
                    subclass(`VerticalClockStyle$Serialized`::class, `VerticalClockStyle$Serialized`.`$serializer`.INSTANCE as KSerializer<`VerticalClockStyle$Serialized`>)
                }
            }
    }
}

/** Other names of SerializedStyle. */
interface KotlinSerializable : SerializedStyle

interface SerializedClockStyle : SerializedStyle
