package com.pribevan.www.model;

/**
 * Reply of the feedback request. Only the status code and message of the envelope are used, so the
 * body has no fields read here.
 */
public class FeedBackModel {
}
