package com.google.android.play.core.review;

/** Stand-in for Play in-app review 1.x (not served): what a review flow request answers. */
public class ReviewInfo {
}
