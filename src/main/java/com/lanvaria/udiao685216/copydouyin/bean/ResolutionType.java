/*
 * Three levels, and MediaCaptureOptions defaults to HD.
 */
package com.lanvaria.udiao685216.copydouyin.bean;

/** Recording resolution of the short-video camera. */
public enum ResolutionType {
    SD, HD, FHD
}
