/*
 * Holds the serializable record kinds that make up a recording: each subclass fixes its RecordType
 * in its constructor and carries final data for one step. The steps are starting a stroke, adding
 * a point or a decoration, setting the brush or the colour, and completing. RecordType pairs each
 * kind with a machine name, and getRecordTypeByName maps such a name back to its kind. Many
 * getters come in pairs that return the same field under two names.
 */
package com.dalbefen;

import android.graphics.PointF;

import com.dalbefen.silkelements.Renderer;
import com.dalbefen.silkelements.SilkState;
import com.dalbefen.silkelements.decoration.Decoration;

import java.io.Serializable;

/**
 * The records a Tape holds: what was drawn, with which brush and colour, in time order.
 */
public class RecordManipulator {

    /**
     * Base of every record; the type is set once by the subclass constructor and is final
     * afterwards.
     */
    public abstract static class Record implements Serializable {
        private final RecordType type;

        protected Record(RecordType type) {
            this.type = type;
        }

        public RecordType getType() {
            return type;
        }

        /**
         * Same value as getType, under a second name.
         */
        public RecordType getRecordType() {
            return type;
        }

        public enum RecordType {
            ADD("add"), ADD_POINT("add_point"), ADD_DECORATION("add_decoration"),
            SET_BRUSH("set_brush"), SET_COLOR("set_color"), COMPLETE("complete");

            /**
             * Text name of the kind, kept apart from the constant's own name().
             */
            private final String machineName;

            RecordType(String machineName) {
                this.machineName = machineName;
            }

            public String getMachineName() {
                return machineName;
            }

            /**
             * Null for an unknown name.
             */
            public static RecordType getRecordTypeByName(String name) {
                // A linear search over the six kinds; matching is exact and case-sensitive, and a
                // null name matches nothing, because equals is called on the stored name.
                for (RecordType type : values()) {
                    if (type.machineName.equals(name)) return type;
                }
                return null;
            }
        }
    }

    /**
     * A stroke starts: the brush scale (a hue for the colour-cycling brushes) and the id of the
     * tape's extra mode, -1 for none.
     */
    public static class AddRecord extends Record {
        /**
         * Both fields are stored as given, with no range check, and each can be read through two
         * getters.
         */
        private final float ef;
        private final int modeIndex;

        public AddRecord(float ef, int modeIndex) {
            super(RecordType.ADD);
            this.ef = ef;
            this.modeIndex = modeIndex;
        }

        public float getEf() {
            return ef;
        }

        /**
         * Same field as getEf.
         */
        public float getScale() {
            return ef;
        }

        public int getModeIndex() {
            return modeIndex;
        }

        /**
         * Same field as getModeIndex.
         */
        public int getModeId() {
            return modeIndex;
        }
    }

    /**
     * One segment: the point and its offset from the previous one, with the time (pn) and the
     * pen pressure (sp) when known.
     */
    public static class AddPointRecord extends Record {
        /**
         * Stored as doubles and narrowed to float only when a PointF is built.
         */
        private final double x, y, dx, dy;
        /**
         * Boxed types, so an unknown time or pressure can be stored as null.
         */
        private final Double pn;
        private final Float sp;

        public AddPointRecord(double x, double y, double dx, double dy, Double pn, Float sp) {
            super(RecordType.ADD_POINT);
            this.x = x;
            this.y = y;
            this.dx = dx;
            this.dy = dy;
            this.pn = pn;
            this.sp = sp;
        }

        /**
         * Each call builds a new PointF, so a caller can change it without touching the record.
         */
        public PointF getPoint() {
            return new PointF((float) x, (float) y);
        }

        public PointF getStart() {
            return getPoint();
        }

        /**
         * Returns the offset dx, dy packed into a new PointF.
         */
        public PointF getEnd() {
            return new PointF((float) dx, (float) dy);
        }

        public Double getPn() {
            return pn;
        }

        /**
         * Same field as getPn.
         */
        public Double getTime() {
            return pn;
        }

        public Float getSp() {
            return sp;
        }

        /**
         * Same field as getSp.
         */
        public Float getPressure() {
            return sp;
        }
    }

    /**
     * Holds one decoration by reference.
     */
    public static class AddDecorRecord extends Record {
        private final Decoration decoration;

        public AddDecorRecord(Decoration decoration) {
            super(RecordType.ADD_DECORATION);
            this.decoration = decoration;
        }

        public Decoration getDecoration() {
            return decoration;
        }
    }

    /**
     * Sets the brush by name, together with its pen pressure mode and depth.
     */
    public static class BrushRecord extends Record {
        private final String brush;
        private final Renderer.SPenPressureMode pressureMode;
        private final SilkState.BrushDepth depth;

        public BrushRecord(String brush, Renderer.SPenPressureMode pressureMode) {
            // Records built without a depth get BrushDepth.DEFAULT.
            this(brush, pressureMode, SilkState.BrushDepth.DEFAULT);
        }

        public BrushRecord(String brush, Renderer.SPenPressureMode pressureMode, SilkState.BrushDepth depth) {
            super(RecordType.SET_BRUSH);
            this.brush = brush;
            this.pressureMode = pressureMode;
            // A null depth is also replaced by DEFAULT, so getDepth never returns null; brush and
            // pressureMode are stored as given, null included.
            this.depth = depth == null ? SilkState.BrushDepth.DEFAULT : depth;
        }

        public String getBrush() {
            return brush;
        }

        public String getBrushName() {
            return brush;
        }

        public Renderer.SPenPressureMode getPressureMode() {
            return pressureMode;
        }

        public Renderer.SPenPressureMode getSpenMode() {
            return pressureMode;
        }

        public SilkState.BrushDepth getDepth() {
            return depth;
        }

        public SilkState.BrushDepth getBrushDepth() {
            return depth;
        }
    }

    /**
     * A colour change, held as an int.
     */
    public static class ColorRecord extends Record {
        private final int color;

        public ColorRecord(int color) {
            super(RecordType.SET_COLOR);
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    /**
     * Carries no data beyond its COMPLETE type.
     */
    public static class CompleteRecord extends Record {
        public CompleteRecord() {
            super(RecordType.COMPLETE);
        }
    }
}
