/*
 * Describes a trip as nested plain data: routes hold legs, legs hold steps, and each step holds a
 * polyline of points. Every reference field starts as null and there are no setters, so only
 * getRoutes, getLegs, getSteps, getPolyline and getPoint expose any of it.
 */
package com.elvetro.sdk.model;

import java.util.List;

public class MockTripRoute {
    private List<Route> routes = null;

    public List<Route> getRoutes() {
        return routes;
    }

    public static class Route {
        private String copyrights = null;
        private List<Bound> bound = null;
        private List<Leg> legs = null;
        /**
         * Reuses the step polyline type, so a route's outline is read the same way as a step's,
         * through getPoint.
         */
        private Leg.Step.Polyline overviewPolyline = null;

        public List<Leg> getLegs() {
            return legs;
        }

        public static class Bound {
            private Loc northeast;
            private Loc southwest;

            public static class Loc {
                private double lat;
                private double lng;
            }
        }

        public static class Leg {
            private Info distance;
            private Info duration;
            private String endAddress = null;
            private String startAddress = null;
            private Bound.Loc endLocation = null;
            private Bound.Loc StartLocation = null;
            private List<Step> steps = null;

            public List<Step> getSteps() {
                return steps;
            }

            /**
             * Unlike its sibling classes this one is not static, so creating one needs an
             * enclosing Leg instance, and Step cannot build one without a Leg.
             */
            public class Info {
                private String text;
                private  int value;

                public Info() {
                    this.text = null;
                    this.value = 0;
                }
            }

            public static class Step {
                private Info distance = null;
                private Info duration = null;
                private Bound.Loc endLocation = null;
                private Bound.Loc startLocation = null;
                private String htmlInstructions = null;
                private Polyline polyline = null;
                private String travelMode = null;

                public Polyline getPolyline() {
                    return polyline;
                }

                public static class Polyline {
                    /**
                     * Public and also returned by getPoint, so callers may read or overwrite it
                     * directly.
                     */
                    public String points;

                    public String getPoint() {
                        return this.points;
                    }
                }
            }
        }
    }
}
