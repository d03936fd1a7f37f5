package app.support

import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig

// The Anycons styles under the names the icon loader uses.
typealias AnyconsStyle = AnyconsConfig
typealias MaterialStyle = AnyconsConfig.Material
typealias StickerStyle = AnyconsConfig.Sticker
typealias DotsStyle = AnyconsConfig.Dots
typealias OutlineStyle = AnyconsConfig.Outline
typealias WatercolorStyle = AnyconsConfig.Watercolor
typealias MarbleStyle = AnyconsConfig.Marble
typealias BrightStyle = AnyconsConfig.Bright
typealias BasicStyle = AnyconsConfig.Basic
typealias OutlineChromaStyle = AnyconsConfig.OutlineChroma
