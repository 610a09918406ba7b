package com.aldalor.model;

public class MyJourney_bean {
}
