package com.lorlavel.sakudanarupiah.model.bean.share;

/**
 * The reply to a points exchange. The page reads nothing from it: a reply at all means the
 * exchange went through, and the new balance comes with the reload that follows.
 */
public class ExchangePointsResponseBean {
}
