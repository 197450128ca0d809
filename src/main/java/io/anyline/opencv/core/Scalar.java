/*
 * Declares an empty abstract type with no fields or methods, so it cannot be instantiated.
 */
package io.anyline.opencv.core;

public abstract class Scalar
{
}
