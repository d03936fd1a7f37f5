/*
 * Draws an analog clock whose parts are switched on by the bits of styleFlags: a filled face, a
 * border, minute and hour ticks, hour numbers, a day-of-month box, and the hour and minute hands.
 * Colors come from three optional ColorStateLists resolved against the drawable state, or from
 * theme attributes when a list is absent. resolveColors feeds updatePaints, which configures the
 * lazily created paints and invalidates. updateDimensions derives every radius and length from the
 * padded content size whenever the size or padding changes. onDraw reads those cached values plus
 * styleFlags and time, so style and time changes go through setStyle or setTime to repaint.
 */
package dralalio.launcher.ataglance.clock;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.support.AnalogClockViewCompanion;
import app.support.LazyFactory;
import app.support.LazyHolder;
import app.support.PaintInitializer;
import support.Ranges;
import support.SteppedRange;
import app.support.ViewUtils;
import dralalio.launcher.R;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoField;

public final class AnalogClockView extends View {
    public static final AnalogClockViewCompanion Companion = new AnalogClockViewCompanion();
    /**
     * Optional per-state color lists read from the clockColorFace, clockColorText and
     * clockColorSecondary attributes. Any of them may be null, in which case resolveColors falls
     * back to a theme attribute.
     */
    public final ColorStateList faceColorList;
    public final ColorStateList textColorList;
    public final ColorStateList secondaryColorList;
    /**
     * Stroke widths and text sizes in pixels, taken from XML attributes or from the density-scaled
     * defaults set in the constructor.
     */
    public final float handStrokeWidth;
    public final float tickStrokeWidth;
    public final float borderStrokeWidth;
    public final float numbersTextSize;
    public final float dateTextSize;
    // Bit flags: 0x7f face, 0x80 border, 0x300 minutes ticks, 0x1000 hours ticks, 0x10000 numbers, 0x100000 date
    public int styleFlags;

    /**
     * Gap in pixels, 2.25dp, between the measured day-of-month text bounds and the box drawn
     * around it.
     */
    public final float dateBoxPadding;

    public final float dateBoxCornerRadius;
    /**
     * Colors last resolved for the drawable state. resolveColors compares against these to report
     * whether updatePaints must run.
     */
    public int faceColor;
    public int textColor;
    public int secondaryColor;
    /**
     * Geometry cached in pixels by updateDimensions. onDraw works in a canvas translated to
     * (centerX, centerY), so the remaining values are distances from the center.
     */
    public float centerX, centerY;
    public float radius, tickInset, hourHandLength, minuteHandLength, numbersRadius;
    public float dateX;
    /**
     * How far ticks are pulled inward and hands shortened. updatePaints sets it to 3dp when a face
     * or border is drawn and to 0 otherwise.
     */
    public float handOffset;
    /**
     * True when the radius is under 48dp; onDraw then skips the numbers and the date.
     */
    public boolean isCompact;
    /**
     * Each holder lazily yields one Paint with the style chosen in the constructor; the typed
     * getters below cast both the holder and its value.
     */
    public final Object facePaintHolder;
    public final Object borderPaintHolder;
    public final Object hoursTicksPaintHolder;
    public final Object minutesTicksPaintHolder;
    public final Object handsPaintHolder;
    public final Object numbersPaintHolder;
    public final Object dateBoxPaintHolder;
    public final Object datePaintHolder;
    /**
     * Scratch rectangle shared by the numbers and date steps of onDraw to receive measured text
     * bounds.
     */
    public final Rect textBounds;

    /**
     * Starts at epoch second zero in UTC, which is hour 0 and minute 0, so both hands point
     * straight up until setTime is called.
     */
    public LocalDateTime time = LocalDateTime.ofEpochSecond(0L, 0, ZoneOffset.UTC);

    public static LazyHolder createLazyPaint(Paint.Style style) {
        return LazyFactory.create(3, new PaintInitializer(1, style));
    }

    private Paint getFacePaint() {
        return (Paint) ((LazyHolder) facePaintHolder).getValue();
    }

    private Paint getBorderPaint() {
        return (Paint) ((LazyHolder) borderPaintHolder).getValue();
    }

    private Paint getHoursTicksPaint() {
        return (Paint) ((LazyHolder) hoursTicksPaintHolder).getValue();
    }

    private Paint getMinutesTicksPaint() {
        return (Paint) ((LazyHolder) minutesTicksPaintHolder).getValue();
    }

    private Paint getHandsPaint() {
        return (Paint) ((LazyHolder) handsPaintHolder).getValue();
    }

    private Paint getNumbersPaint() {
        return (Paint) ((LazyHolder) numbersPaintHolder).getValue();
    }

    private Paint getDateBoxPaint() {
        return (Paint) ((LazyHolder) dateBoxPaintHolder).getValue();
    }

    private Paint getDatePaint() {
        return (Paint) ((LazyHolder) datePaintHolder).getValue();
    }

    /**
     * Pushes the resolved colors, stroke widths and text sizes into the paints that the current
     * styleFlags use, recomputes handOffset and invalidates. Paints for disabled parts are left
     * untouched, so enabling a part later needs another call, which setStyle makes.
     */
    public void updatePaints() {
        int flags = this.styleFlags;
        int color;
        // With any face bit set the main color is textColor, otherwise secondaryColor. The border,
        // hands, ticks, numbers and date all share this color.
        if ((flags & 127) != 0) {
            color = this.textColor;
        } else {
            color = this.secondaryColor;
        }

        if ((this.styleFlags & 127) != 0) {
            this.getFacePaint().setColor(this.faceColor);
        }

        if ((this.styleFlags & 128) == 128) {
            Paint borderPaint = this.getBorderPaint();
            borderPaint.setStrokeWidth(this.borderStrokeWidth);
            borderPaint.setColor(color);
        }

        Paint handsPaint = this.getHandsPaint();
        handsPaint.setStrokeWidth(this.handStrokeWidth);
        handsPaint.setColor(color);
        // The mask 0x1300 covers both minutes-tick bits and the hours-tick bit, so both tick
        // paints are configured whenever any tick style is on.
        if ((this.styleFlags & 4864) != 0) {
            Paint minutesTicksPaint = this.getMinutesTicksPaint();
            minutesTicksPaint.setStrokeWidth(this.tickStrokeWidth);
            int tickColor;
            resolveTickColor:
            {
                switch (this.styleFlags & 768) {
                    case 256:
                        // Faded minutes ticks: the main color at 42% alpha
                        tickColor = (int) (255.0F * 0.42F);
                        if (tickColor < 0) {
                            tickColor = 0;
                        } else if (tickColor > 255) {
                            tickColor = 255;
                        }

                        // Replaces the alpha of the main color with 107 while keeping its RGB. 255
                        // × 0.42 = 107.1 truncates to 107, so 0xFF202020 becomes 0x6B202020; the
                        // clamps above never trigger for this constant.
                        tickColor = tickColor << 24 | color & 16777215;
                        break resolveTickColor;
                    case 0:
                    case 512:
                        tickColor = color;
                        break resolveTickColor;
                }

                // The switch is reached only when one of the 0x1300 bits is set. Minutes-tick bits
                // of 0 (hours ticks only, where every tick takes the hours paint) take the main
                // color; 0x300 (both bits) ends up here and throws.
                throw new IllegalStateException("Unknown minutes ticks style");
            }

            minutesTicksPaint.setColor(tickColor);
            Paint hoursTicksPaint = this.getHoursTicksPaint();
            hoursTicksPaint.setStrokeWidth(this.tickStrokeWidth);
            hoursTicksPaint.setColor(color);
        }

        // Ticks and hands keep 3dp clear of a drawn face edge or border, for example 6 px at
        // density 2.
        if ((this.styleFlags & 128) == 128 || (this.styleFlags & 127) != 0) {
            this.handOffset = 3.0F * this.getContext().getResources().getDisplayMetrics().density;
        } else {
            this.handOffset = 0.0F;
        }

        if ((this.styleFlags & 65536) != 0) {
            Paint numbersPaint = this.getNumbersPaint();
            numbersPaint.setTextSize(this.numbersTextSize);
            numbersPaint.setTextAlign(Paint.Align.CENTER);
            numbersPaint.setColor(color);
        }

        if ((this.styleFlags & 1048576) == 1048576) {
            Paint dateBoxPaint = this.getDateBoxPaint();
            // The date box outline is 1dp wide.
            dateBoxPaint.setStrokeWidth(this.getContext().getResources().getDisplayMetrics().density);
            dateBoxPaint.setColor(color);
            Paint datePaint = this.getDatePaint();
            datePaint.setTextSize(this.dateTextSize);
            datePaint.setTextAlign(Paint.Align.CENTER);
            datePaint.setColor(color);
        }

        // Requests a redraw so onDraw picks up the new paints and handOffset.
        this.invalidate();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        ColorStateList colorList = this.faceColorList;
        if (colorList != null && colorList.isStateful() || (colorList = this.textColorList) != null && colorList.isStateful() || (colorList = this.secondaryColorList) != null && colorList.isStateful()) {
            if (this.resolveColors()) {
                this.updatePaints();
            }
        }

    }

    /**
     * Derives all drawing geometry from the content area inside the padding. For example, a 200 ×
     * 200 px content area gives radius 100, tickInset 6, hourHandLength 49, minuteHandLength 79,
     * numbersRadius 75 and dateX 38. At density 2 the compact threshold is 96 px, so that clock is
     * not compact.
     */
    public void updateDimensions() {
        int w = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int h = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        // This local holds the smaller side, which is used as the diameter so the clock stays
        // round in a non-square view. Every value below halves it first.
        float radius = (float) Math.min(w, h);
        this.centerX = this.getPaddingLeft() + (float) w / 2.0F;
        this.centerY = this.getPaddingTop() + (float) h / 2.0F;
        this.radius = 0.5F * radius;
        this.tickInset = 0.06F * (0.5F * radius);
        this.hourHandLength = 0.55F * (0.5F * radius) - this.tickInset;
        this.minuteHandLength = 0.85F * (0.5F * radius) - this.tickInset;
        this.numbersRadius = 0.75F * (0.5F * radius);
        this.dateX = 0.38F * (0.5F * radius);
        this.isCompact = 0.5F * radius < 48.0F * this.getContext().getResources().getDisplayMetrics().density;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.updateDimensions();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        this.updateDimensions();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        this.updateDimensions();
    }

    public int getStyle() {
        return this.styleFlags;
    }

    /**
     * Setting an identical value does nothing. A changed value goes through updatePaints, which
     * also invalidates.
     */
    public void setStyle(int style) {
        if (style != this.styleFlags) {
            this.styleFlags = style;
            this.updatePaints();
        }

    }

    public LocalDateTime getTime() {
        return this.time;
    }

    /**
     * Only stores the value and invalidates; the hands and the date read time at the next draw.
     */
    public void setTime(LocalDateTime time) {
        this.time = time;
        this.invalidate();
    }

    /**
     * Resolves each of the three colors for the current drawable state. A list's default color is
     * used when no state matches, and a theme attribute is used when the list is null:
     * colorBackground for the face, textColorPrimary for text and secondary. Returns true only if
     * at least one color differs from its stored value, and in that case stores all three.
     */
    public boolean resolveColors() {
        int faceColor;
        if (this.faceColorList != null) {
            faceColor = this.faceColorList.getColorForState(this.getDrawableState(), this.faceColorList.getDefaultColor());
        } else {
            faceColor = ViewUtils.resolveColor(this.getContext(), android.R.attr.colorBackground, null, 6);
        }

        int textColor;
        if (this.textColorList != null) {
            textColor = this.textColorList.getColorForState(this.getDrawableState(), this.textColorList.getDefaultColor());
        } else {
            textColor = ViewUtils.resolveColor(this.getContext(), android.R.attr.textColorPrimary, null, 6);
        }

        int secondaryColor;
        if (this.secondaryColorList != null) {
            secondaryColor = this.secondaryColorList.getColorForState(this.getDrawableState(), this.secondaryColorList.getDefaultColor());
        } else {
            secondaryColor = ViewUtils.resolveColor(this.getContext(), android.R.attr.textColorPrimary, null, 6);
        }

        if (faceColor != this.faceColor || textColor != this.textColor || secondaryColor != this.secondaryColor) {
            this.faceColor = faceColor;
            this.textColor = textColor;
            this.secondaryColor = secondaryColor;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.translate(this.centerX, this.centerY);
        if ((this.styleFlags & 127) != 0) {
            canvas.drawCircle(0.0F, 0.0F, this.radius, this.getFacePaint());
        }

        if ((this.styleFlags & 128) == 128) {
            // The border circle is inset by half its stroke width so the whole stroke stays within
            // radius; for example, a 3 px stroke on radius 100 is drawn at 98.5.
            canvas.drawCircle(0.0F, 0.0F, this.radius - this.getBorderPaint().getStrokeWidth() / 2.0F, this.getBorderPaint());
        }

        if ((this.styleFlags & 4864) != 0) {
            // With any minutes-tick bit set, ticks are placed every 6 degrees (60 ticks).
            // Otherwise only the hours-tick bit is on, and ticks are placed every 30 degrees (12
            // ticks).
            SteppedRange ticks = Ranges.step((this.styleFlags & 768) != 0 ? 6 : 30, Ranges.until(0, 360));
            int angle = ticks.first;
            int lastAngle = ticks.last;
            int angleStep = ticks.step;
            // The loop runs from first to last inclusive in steps of step, and is skipped when the
            // progression is empty.
            if (angleStep > 0 && angle <= lastAngle || angleStep < 0 && lastAngle <= angle) {
                while (true) {
                    // With 6-degree steps, an angle divisible by 5 is a multiple of 30, which is
                    // an hour position. Those ticks get the hours paint when 0x1000 is set, and
                    // all others get the minutes paint. With 30-degree steps 0x1000 must be set,
                    // so every tick uses the hours paint.
                    Paint tickPaint = (angle % 5 != 0 || (this.styleFlags & 4096) == 0) ? this.getMinutesTicksPaint() : this.getHoursTicksPaint();
                    float outerRadius = this.radius;
                    float inset = this.tickInset;
                    float offset = this.handOffset;
                    int tickSave = canvas.save();
                    canvas.rotate(angle, 0.0F, 0.0F);

                    try {
                        // Each tick is a radial segment tickInset long, drawn at 12 o'clock in the
                        // rotated canvas and moved inward by handOffset. Restoring in finally
                        // undoes the rotation before the next tick.
                        canvas.drawLine(0.0F, -outerRadius + inset + offset, 0.0F, -outerRadius + offset, tickPaint);
                    } finally {
                        canvas.restoreToCount(tickSave);
                    }

                    if (angle == lastAngle) {
                        break;
                    }

                    angle += angleStep;
                }
            }
        }

        Rect bounds = this.textBounds;
        // Numbers and date are dropped on compact clocks.
        if ((this.styleFlags & 65536) != 0 && !this.isCompact) {
            int hour = 0;

            while (true) {
                if (hour >= 12) {
                    break;
                }

                String measured = String.valueOf(hour == 0 ? 12 : hour);
                this.getNumbersPaint().getTextBounds(measured, 0, measured.length(), bounds);
                // Hour h sits h × 30 degrees clockwise from 12, so x = sin × numbersRadius and y =
                // −cos × numbersRadius; hour 3 lands at (numbersRadius, 0).
                double radians = Math.toRadians((double) (hour * 30));
                String label = String.valueOf(hour != 0 ? hour : 12);
                // Subtracting the bounds' vertical center, which is negative for text above the
                // baseline, moves the baseline down so the glyphs are centered vertically on the
                // point. CENTER alignment handles the horizontal.
                canvas.drawText(label, (float) Math.sin(radians) * this.numbersRadius, -((float) Math.cos(radians)) * this.numbersRadius - bounds.exactCenterY(), this.getNumbersPaint());
                ++hour;
            }
        }

        if ((this.styleFlags & 1048576) == 1048576 && !this.isCompact) {
            String day = String.valueOf(this.time.getDayOfMonth());
            this.getDatePaint().getTextBounds(day, 0, day.length(), bounds);
            // The day number is vertically centered on the horizontal line through the clock
            // center, dateX to its right.
            float textY = -bounds.exactCenterY();
            canvas.drawText(day, this.dateX, textY, this.getDatePaint());
            // The box wraps the measured text bounds plus dateBoxPadding on each side, centered on
            // (dateX, 0) like the text.
            float halfWidth = (float) bounds.width() / 2.0F + this.dateBoxPadding;
            float halfHeight = (float) bounds.height() / 2.0F + this.dateBoxPadding;
            canvas.drawRoundRect(this.dateX - halfWidth, -halfHeight, this.dateX + halfWidth, halfHeight, this.dateBoxCornerRadius, this.dateBoxCornerRadius, this.getDateBoxPaint());
        }

        // HOUR_OF_AMPM gives 0 to 11, so 12 o'clock maps to 0 degrees. Seconds are ignored, so the
        // hands move once per minute.
        int hours = this.time.get(ChronoField.HOUR_OF_AMPM);
        int minute = this.time.getMinute();
        Paint handsPaint = this.getHandsPaint();
        float minuteValue = (float) minute;
        float handLength = this.hourHandLength - this.handOffset;
        int saveCount = canvas.save();
        // The hour hand advances with the minutes: 3:30 gives 30 × (3 + 0.5) = 105 degrees.
        canvas.rotate(30.0F * ((float) hours + minuteValue / 60.0F), 0.0F, 0.0F);

        try {
            canvas.drawLine(0.0F, -0.0F, 0.0F, -handLength, handsPaint);
        } finally {
            canvas.restoreToCount(saveCount);
        }

        handsPaint = this.getHandsPaint();
        minuteValue = (float) minute;
        handLength = this.minuteHandLength - this.handOffset;
        saveCount = canvas.save();
        // The minute hand turns 6 degrees per minute, so 30 minutes gives 180 degrees.
        canvas.rotate(6.0F * minuteValue, 0.0F, 0.0F);

        try {
            canvas.drawLine(0.0F, -0.0F, 0.0F, -handLength, handsPaint);
        } finally {
            canvas.restoreToCount(saveCount);
        }

    }

    /**
     * Creates the paint holders and reads the attributes, using density-scaled defaults where an
     * attribute is absent. It then resolves colors and configures the paints so the view can draw
     * before any state change. Geometry is computed later, by onSizeChanged or a padding change.
     */
    public AnalogClockView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        this.dateBoxPadding = 2.25F * context.getResources().getDisplayMetrics().density;
        this.dateBoxCornerRadius = 2.4F * context.getResources().getDisplayMetrics().density;
        this.facePaintHolder = createLazyPaint(Paint.Style.FILL);
        this.borderPaintHolder = createLazyPaint(Paint.Style.STROKE);
        this.hoursTicksPaintHolder = createLazyPaint(Paint.Style.STROKE);
        this.minutesTicksPaintHolder = createLazyPaint(Paint.Style.STROKE);
        this.handsPaintHolder = createLazyPaint(Paint.Style.STROKE);
        this.numbersPaintHolder = createLazyPaint(Paint.Style.FILL_AND_STROKE);
        this.dateBoxPaintHolder = createLazyPaint(Paint.Style.STROKE);
        this.datePaintHolder = createLazyPaint(Paint.Style.FILL_AND_STROKE);
        this.textBounds = new Rect();
        // The default style, 0x1101, sets a face bit, the faded minutes ticks and the hours ticks,
        // with no border, numbers or date.
        this.styleFlags = 4353;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnalogClockView, 0, 0);

        try {
            this.faceColorList = a.getColorStateList(R.styleable.AnalogClockView_clockColorFace);
            this.textColorList = a.getColorStateList(R.styleable.AnalogClockView_clockColorText);
            this.secondaryColorList = a.getColorStateList(R.styleable.AnalogClockView_clockColorSecondary);
            this.handStrokeWidth = a.getDimension(R.styleable.AnalogClockView_clockHandWidth, 2.5F * context.getResources().getDisplayMetrics().density);
            this.tickStrokeWidth = a.getDimension(R.styleable.AnalogClockView_clockTickWidth, 1.5F * context.getResources().getDisplayMetrics().density);
            this.borderStrokeWidth = a.getDimension(R.styleable.AnalogClockView_clockBorderWidth, 1.5F * context.getResources().getDisplayMetrics().density);
            this.numbersTextSize = a.getDimension(R.styleable.AnalogClockView_clockNumbersTextSize, 11.0F * context.getResources().getDisplayMetrics().density);
            this.dateTextSize = a.getDimension(R.styleable.AnalogClockView_clockDateTextSize, 9.0F * context.getResources().getDisplayMetrics().density);
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle();
        }

        // resolveColors must run before updatePaints, which reads the resolved color fields.
        this.resolveColors();
        this.updatePaints();
    }
}
