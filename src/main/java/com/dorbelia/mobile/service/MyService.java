package com.dorbelia.mobile.service;

/**
 * The app's background service under the name the push receiver and the main screen start it by
 * (started when a custom push message with extras arrives); it is AppRunService.
 */
public class MyService extends AppRunService {
}
