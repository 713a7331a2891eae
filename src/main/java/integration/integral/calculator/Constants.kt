/*
 * Keeps fixed HTML fragments as strings in a companion object, so they can be read without an
 * instance. header starts a page, loads a plotting library, local page scripts, the MathJax setup
 * and a visit-tracking snippet, and stops just after opening <body>. closing only ends the body
 * and the document, so content placed between header and closing makes a complete page. body is a
 * separate fragment that already ends with its own </body></html>.
 */
package integration.integral.calculator

class Constants {
    companion object {
        /**
         * Ends right after <body>, so any markup appended to it becomes page content until closing
         * is added. The x-mathjax-config script sets TeX input, HTML-CSS output and hover zoom for
         * the MathJax loader that follows it. The tracking id is written into both the loader URL
         * and the gtag config call, so the two must be changed together.
         */
        val header = "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<script src=\"https://d3js.org/d3.v3.min.js\" type=\"text/javascript\"></script>" +
                "<script src=\"/static/js/base.js\" type=\"text/javascript\"></script>" +
                "<script src=\"/static/js/card.js\" type=\"text/javascript\"></script>" +
                "<script src=\"/static/js/plot.js\" type=\"text/javascript\"></script>" +
                "<script src=\"/static/js/factordiagram.js\" type=\"text/javascript\"></script>" +
                "<script src=\"/static/js/doc.js\" type=\"text/javascript\"></script>" +
                "<script src=\"/static/js/gamma.js\" type=\"text/javascript\"></script>" +

                //Used to display equations
                "<script type=\"text/x-mathjax-config;executed=true\">" +
                " MathJax.Hub.Config({" +
                " jax: [\"input/TeX\", \"output/HTML-CSS\"]," +
                " TeX: {" +
                " extensions: [\"AMSmath.js\", \"AMSsymbols.js\", \"noErrors.js\", \"noUndefined.js\"]" +
                " }," +
                " \"HTML-CSS\": {" +
                " minScaleAdjust: 100" +
                " }," +
                " menuSettings: {" +
                " context: \"MathJax\"," +
                " zoom: \"Hover\"," +
                " ALT: true" +
                " }," +
                " MathZoom: {" +
                " delay: 100" +
                " }," +
                " extensions: [\"tex2jax.js\"]" +
                " });" +
                " </script>" +
                "<script type=\"text/javascript\" src=\"https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.1/MathJax.js?config=TeX-AMS_CHTML-full\">" +
                "</script>" +

                //Used to monitor visits
                "<script async=\"\" src=\"https://www.googletagmanager.com/gtag/js?id=UA-XXXXXXXXX-X\"></script>" +
                "<script>" +
                ";window.dataLayer=window.dataLayer||[];" +
                "function gtag()" +
                "{dataLayer.push(arguments)};" +
                "gtag('js',new Date());" +
                "gtag('config','UA-XXXXXXXXX-X');" +
                "</script>" +

                "</head>" +
                "<body>"
        /**
         * Holds one worked step, pulling a constant out of an integral, written as display-mode
         * TeX inside a script tag for MathJax to typeset. Because it already closes the body and
         * the document, adding closing after it would repeat those tags.
         */
        val body  =
                                "<div class=\"steps\\\">" +
                                "<ol>" +
                                "<li>" +
                                "<p>Integrate term-by-term:</p>" +
                                "<ol>" +
                                "<li>" +
                                "<p>The integral of a constant times a function is the constant times the integral of the function:</p>" +
                                "<p><script type=\"math/tex; mode=display\">\\int \\frac{x^{2}}{3}, dx = \\frac{\\int x^{2}, dx}{3}</script></p>" +
                                "</div>" +
                                "</body>" +
                                "</html>"
        /**
         * Pairs with header: appended after the page content, it finishes the document that header
         * opened.
         */
        val closing =   "</body>" +
                "</html>"
    }
}
