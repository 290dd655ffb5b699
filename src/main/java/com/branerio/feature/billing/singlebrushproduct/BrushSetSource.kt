/*
 * Marker interface with no members; BrushSetHolder is the implementation shown here.
 */
package com.branerio.feature.billing.singlebrushproduct

interface BrushSetSource
