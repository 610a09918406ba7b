package com.aldalor.model;

public class LeaderBoardTodayBean {
}
