package com.dalbefen.silkelements;

/**
 * A ring buffer of points from head to tail. Each step integrates every point, drops dead points
 * from the head and draws what is left through a SilkDrawer.
 */
public abstract class Stroke {

    public static class Point {
        /**
         * Where the point is on the canvas. Brushes (outside this package) see it through getX/getY
         * as the offset from where the finger put the point: setting it to 0 puts it back there.
         */
        double x, y;
        private double fingerX, fingerY;
        public double prevX, prevY;
        public int age;
        public boolean alive = true;

        public double getX() {
            return x - fingerX;
        }

        public void setX(double offset) {
            x = fingerX + offset;
        }

        public double getY() {
            return y - fingerY;
        }

        public void setY(double offset) {
            y = fingerY + offset;
        }

        public void moveBy(double dx, double dy) {
            x += dx;
            y += dy;
        }

        /**
         * Velocity is implied by the distance from the previous position.
         */
        public double getVelocityX() {
            return x - prevX;
        }

        public void setVelocityX(double velocityX) {
            prevX = x - velocityX;
        }

        public double getVelocityY() {
            return y - prevY;
        }

        public void setVelocityY(double velocityY) {
            prevY = y - velocityY;
        }
    }

    private static final int CAPACITY = 1024;

    public final Point[] points = new Point[CAPACITY];
    public int head = 0;
    public int tail = 0;
    /**
     * A smooth stroke erases: it is drawn as interpolated dots instead of a path.
     */
    public boolean smooth = false;
    private int width = 1;
    private float scale = 1f;
    private boolean started = false;

    public abstract Point createPoint();

    public abstract boolean integrate(Point point);

    protected int getStepCount() {
        return 1;
    }

    public int nextIndex(int i) {
        return (i + 1) % CAPACITY;
    }

    /**
     * When the buffer is full the oldest point is dropped.
     */
    public Point addPoint(double x, double y) {
        int next = nextIndex(tail);
        if (next == head) head = nextIndex(head);
        Point point = points[tail];
        if (point == null) {
            point = createPoint();
            points[tail] = point;
        }
        point.x = point.prevX = point.fingerX = x;
        point.y = point.prevY = point.fingerY = y;
        point.age = 0;
        point.alive = true;
        tail = next;
        started = true;
        return point;
    }

    public int size() {
        return (tail - head + CAPACITY) % CAPACITY;
    }

    /**
     * Done once it has had points and all of them died.
     */
    public boolean isDone() {
        return started && head == tail;
    }

    public void step(SilkDrawer d) {
        for (int s = 0; s < getStepCount(); s++) {
            for (int i = head; i != tail; i = nextIndex(i)) {
                Point p = points[i];
                double x = p.x, y = p.y;
                p.age++;
                integrate(p);
                p.prevX = x;
                p.prevY = y;
            }
            while (head != tail && !points[head].alive) {
                points[head] = null;
                head = nextIndex(head);
            }
        }
        draw(d);
    }

    public void draw(SilkDrawer d) {
        if (head == tail) return;
        drawStart(d);
        for (int i = head; i != tail; i = nextIndex(i)) {
            drawSegment(points[i], d);
        }
        drawBody(d);
    }

    public void drawStart(SilkDrawer d) {
    }

    public void drawSegment(Point p, SilkDrawer d) {
    }

    public void drawBody(SilkDrawer d) {
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
