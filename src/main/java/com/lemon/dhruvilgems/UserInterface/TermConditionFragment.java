/*
 * Displays a fixed set of membership trading rules as nine heading-and-body pairs of text views
 * inside a themed layout, plus one intro line above them. onCreateView inflates the layout through
 * a theme-wrapped inflater, binds all nineteen views with ButterKnife, fills each one from string
 * literals, and then runs Linkify over six of the bodies so contact details in them become
 * tappable. It also registers for the options-menu callback, where four items of the host menu are
 * hidden. The Unbinder kept from binding is released in onDestroyView, so the view fields are
 * usable only between those two callbacks.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

/**
 * Keeps no state of its own apart from view references and the unbinder; all visible content is
 * rebuilt each time the view is created, so nothing needs saving in savedInstanceState.
 */
public class TermConditionFragment extends Fragment
{

    @BindView(R.id.txtTermCondition)
    TypefacedTextView txtTermCondition;

    /**
     * Each section uses a pair of views: a heading and a body whose id ends in Sub. The id names
     * do not match the headings set in onCreateView; for example txtSuggestionFeedback shows the
     * legal and ethical practices heading. Go by the setText calls, not the names, to tell which
     * rule section a view shows.
     */
    @BindView(R.id.txtAgreement)
    TypefacedTextView txtAgreement;

    @BindView(R.id.txtAgreementSub)
    TypefacedTextView txtAgreementSub;

    @BindView(R.id.txtSuggestionFeedback)
    TypefacedTextView txtSuggestionFeedback;

    @BindView(R.id.txtSuggestionFeedbackSub)
    TypefacedTextView txtSuggestionFeedbackSub;

    @BindView(R.id.txtSalesOffers)
    TypefacedTextView txtSalesOffers;

    @BindView(R.id.txtSalesOffersSub)
    TypefacedTextView txtSalesOffersSub;

    @BindView(R.id.txtProductInformation)
    TypefacedTextView txtProductInformation;

    @BindView(R.id.txtProductInformationSub)
    TypefacedTextView txtProductInformationSub;

    @BindView(R.id.txtPrice)
    TypefacedTextView txtPrice;

    @BindView(R.id.txtPriceSub)
    TypefacedTextView txtPriceSub;

    @BindView(R.id.txtUseofApplication)
    TypefacedTextView txtUseofApplication;

    @BindView(R.id.txtUseofApplicationSub)
    TypefacedTextView txtUseofApplicationSub;

    @BindView(R.id.txtConfidentiality)
    TypefacedTextView txtConfidentiality;

    @BindView(R.id.txtConfidentialitySub)
    TypefacedTextView txtConfidentialitySub;

    @BindView(R.id.txtContactUs)
    TypefacedTextView txtContactUs;

    @BindView(R.id.txtContactUsSub)
    TypefacedTextView txtContactUsSub;

    @BindView(R.id.txtCommu)
    TypefacedTextView txtCommu;

    @BindView(R.id.txtCommuSub)
    TypefacedTextView txtCommuSub;


    private Menu menu;
    /**
     * Returned by ButterKnife.bind and kept until onDestroyView, where it clears the view fields;
     * it is reassigned each time the view is recreated.
     */
    private Unbinder unbinder;

    /**
     * Called only because onCreateView passes true to setHasOptionsMenu. It receives the menu the
     * host has already inflated and hides items that have no use on this read-only screen.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The host menu must contain all four ids; if one is missing, findItem returns null and
        // the setVisible call throws. Only visibility changes, so the items are not removed from
        // the menu.
        menu.findItem(R.id.action_filter).setVisible(false);
        menu.findItem(R.id.itemRemove).setVisible(false);
        menu.findItem(R.id.itemDelete).setVisible(false);
        menu.findItem(R.id.itemSearch).setVisible(false);

    }



    /**
     * Builds the view on every creation, including when the fragment returns from the back stack,
     * so the texts and links are applied again each time.
     */
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        // Wrapping the activity in a ContextThemeWrapper applies this style only to views inflated
        // through the cloned inflater. The activity's own theme stays as it is, and the custom
        // text views pick up their style attributes from this overlay.
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PollsTheme));
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still gives the root view correct layout params.
        rootView = localInflater.inflate(R.layout.termandcondition_fragment, container, false);

        // Without this call onCreateOptionsMenu is never invoked for this fragment, so the four
        // menu items would stay visible.
        this.setHasOptionsMenu(true);


        // Must run after inflation and before any field is used: every setText below depends on
        // the fields this call assigns. The matching TermConditionFragment_ViewBinding throws if
        // any required id is missing from the layout.
        unbinder = ButterKnife.bind(this, rootView);

        // Each setText replaces any text the layout gave the view, so the wording on screen comes
        // from these literals and not from the layout file.
        txtTermCondition.setText("Terms & Conditions Content goes here..");

        txtAgreement.setText("Introduction");
        // The body strings use the two-character sequence backslash-n twice to leave a blank line
        // between numbered clauses, and adjacent literals are joined with plus so long clauses
        // stay on separate source lines.
        txtAgreementSub.setText("1A Gemstone Exchange ® – The Gemstone Exchange Diamond Trading Network welcomes legitimate " +
                "members of the Indian & international diamond and jewelry trade. Firms or individuals seeking " +
                "membership are invited to complete our KYC  & membership application.\n" +
                "\n" +
                "1B Gemstone Exchange membership is subject to approval. Gemstone Exchange reserves the right to restrict, " +
                "deny, suspend, or terminate membership at any time for any reason. Gemstone Exchange may post the name " +
                "of members in our directories and post notification with or without explanation when memberships " +
                "are suspended or terminated.\n" +
                "\n" +
                "1c All Gemstone Exchange Members must accept, agree and comply with the Gemstone Exchange Trading Rules & Code" +
                " of Conduct as well as the Gemstone Exchange Member License Agreement. Members are encouraged to contact " +
                "Gemstone Exchange with questions, comments, and suggestions via email support@gemstone-exchange.example/ cmd@gemstone-exchange.example\n" +
                "\n" +
                "1D The Gemstone Exchange Trading Rules & Code of Conduct and Gemstone Exchange Member License Agreement are subject to " +
                "change and may be updated. Notice of updates will be posted on the Gemstone Exchange website. Such updates are " +
                "binding on Gemstone Exchange Members.\n" +
                "\n" +
                "1E Gemstone Exchange is fully owned and operated by the Gemstone Exchange");

        // This body is not passed to Linkify afterwards, so any address inside it stays plain
        // text.
        txtSuggestionFeedback.setText("Legal and Ethical Business Practices");
        txtSuggestionFeedbackSub.setText("2A Gemstone Exchange  is a value based organization which strives to provide an honest, fair, " +
                "secure, transparent, efficient and competitive market for the trading of diamonds, gems and jewelry. " +
                "Gemstone Exchange members should accept and support these values.\n" +
                "\n" +
                "2B Gemstone Exchange Members must fully comply with all applicable local, state, national and international " +
                "laws and regulations. Gemstone Exchange  is a THE INDIA entity, it is subject to THE INDIA\n" +
                "\n" +
                "law and operates in compliance with all applicable INDIA  Act, other regulations. " +
                "Such regulations restrict the trading of diamonds sourced from INDIAN sanctioned entities " +
                "in all markets, INCULDING USA\n" +
                "\n" +
                "2C Members may not list, buy or sell products on Gemstone Exchange which they know or have reason to know are sourced from entities involved in human rights abuses, terrorist financing, money laundering or are subject to INDIAN sanctions. Such restrictions apply whether or not it is legally permissible to trade these products or if diamonds originate from Kimberley Process certified sources. In addition to the aforementioned general rule, based on legal and moral considerations, Gemstone Exchange specifically forbids the trading of any diamonds sourced from Marange, Zimbabwe on the network\n" +
                "\n" +
                "2D Members may not sell U.S. buyers diamonds that they know or should have reason to know are illegal for trade in the U.S. even if such sale does not place on or through Gemstone Exchange\n" +
                "\n" +
                "2E Gemstone Exchange members are held to a high ethical standard which may transcend legal obligations. Members must conduct themselves with integrity and at all times comply with the highest legal and ethical standards. Gemstone Exchange may from time to time require members to comply with specific trade restrictions based on ethical considerations. Such trade restrictions will be posted on our website.\n" +
                "\n" +
                "2F Members may be held accountable for all actions taken that violate Gemstone Exchange " +
                "Trading Rules & Code of Conduct even if such actions take place outside the Gemstone Exchange network.\n" +
                "\n" +
                "2G Enforcement of  Gemstone Exchange " +
                "Trading Rules & Code of Conduct is at the sole discretion of Gemstone Exchange  management.");

        // Linkify scans the text already in the view and adds spans to it, so it must follow
        // setText. A later setText on the same view would drop the links. When a match is found it
        // also sets a movement method on the view so taps on the links respond.
        Linkify.addLinks(txtAgreementSub, Linkify.EMAIL_ADDRESSES);

        txtSalesOffers.setText("Gemstone Exchange Access and Confidentiality");
        txtSalesOffersSub.setText("3A Gemstone Exchange Members may not disclose or share their password with any third party. Password use is strictly limited to specific individuals. Members may request additional passwords from Gemstone Exchange customer service (service@gemstone-exchange.example) in the event multiple users require access to Gemstone Exchange. Additional charges may apply.\n" +
                "\n" +
                "3B Gemstone Exchange Members may not disclose proprietary Gemstone Exchange or diamond price list information to third parties The GPX Price List and Gemstone Exchange price list are examples of such proprietary information.\n" +
                "\n" +
                "3C Gemstone Exchange Members may not download and/or store Gemstone Exchange diamond listings, buy requests, or any other Gemstone Exchange data without the permission of Gemstone Exchange and the company posting the listings.\n" +
                "\n" +
                "3D Gemstone Exchange Members may not share names or contact information of other Gemstone Exchange Members with third parties. They may not send email broadcasts to other members.\n" +
                "\n" +
                "3F Gemstone Exchange Members may use automatic electronic data transfer programs through our Application Program Interface (API) as documented at support@gemstone-exchange.example website. Members may not use automated computer programs to access gemstone-exchange.example under any circumstances. Members may perform automatic downloads and data exchange via gemstone-exchange.example if they have been given permission to do so.\n" +
                "\n" +
                "3G Gemstone Exchange Members may not access, use, store, share or distribute Gemstone Exchange, Gemstone Exchange or Gemstone Exchange  Member information without the permission of Gemstone Exchange and/ GPX");

        // Only email addresses become links here; the web address mentioned in the same body is
        // not matched by the EMAIL_ADDRESSES mask.
        Linkify.addLinks(txtSalesOffersSub, Linkify.EMAIL_ADDRESSES);

        txtProductInformation.setText("Trading");
        txtProductInformationSub.setText("4A Gemstone Exchange Members must trade honestly, in good faith and do business in a way that ensures Gemstone Exchange is a safe, secure and trusted trading environment. Gemstone Exchange members must provide full disclosure to buyers in the event that the products being offered for sale are subject to legal restrictions in the buyer’s home country. Gemstone Exchange allows the listing of natural diamonds only. Simulants and lab grown diamonds are not permitted on Gemstone Exchange  listings.\n" +
                "\n" +
                "4B  Sellers must fully disclose all information about the products they sell if such information is likely to affect the value of the product upon resale. This includes but is not limited to treated, synthetic, enhanced or simulated products. Misrepresentation is not allowed and full written disclosure is required.\n" +
                "\n" +
                "4C All diamond sales are assumed to be for natural untreated diamonds legal for sale in the United States unless otherwise indicated on the invoice. In the event of non-disclosure and upon buyer’s request a full cash refund must be made to the buyer within 2 business days.\n" +
                "\n" +
                "4D All agreements and transactions between Gemstone Exchange Members are binding. This includes oral, telephone, email, fax, online or written agreements. If the phrase “Mazal” is used and agreed to by both parties, the deal is concluded. Members cannot go back on their “Mazal” commitments. In the event of a gross or obvious error, members should agree to void the transaction.\n" +
                "\n" +
                "4E Terms and conditions of sale or memo should be specified in full and in writing. This includes product description, price, date of payment, date of delivery, return of product, shipping, insurance, taxes, custom fees and any other factors important to the transaction. Members should not trade in a manner that leaves room for misrepresentation, misunderstanding or confusion.\n" +
                "\n" +
                "4F Gemstone Exchange may publish on its website default transaction terms and conditions that are to be applied in instances where the terms and conditions of sale are not specified by the trading members.\n" +
                "\n" +
                "4G Bait and switch listings and false advertising are not allowed. Members may not list diamonds or other products for sale at low prices and tell buyers the product is unavailable and then offer alternative products at higher prices. Sellers should ensure that diamond listings contain all relevant availability information. All diamonds listed for sale must exist and the seller must have the right to sell the diamond. Fictitious listings or buy requests are not allowed.\n" +
                "\n" +
                "4H  Diamond listings must be accurate and up to date. All details must be correctly provided in the Gemstone Exchange format. Treatments, fluorescence, and other details that significantly impact value must be disclosed in the listing. Diamond location and shipping terms must be fully and accurately provided. Communication of diamond quality on Gemstone Exchange must be based on GIA grading standards. Members cannot use GIA terminology while applying non-GIA standards that over-grade diamonds. Members listing over-graded diamonds, (defined as diamonds that are more than one color, clarity or fluorescence grade above the GIA verification grade), may be subject to suspension with full public disclosure of their name and the reason for their suspension. Buyers may require sellers to cancel transactions, accept return of the diamond and provide a full refund in the event they are sold over-graded diamonds. Members must update the pricing and availability of their Gemstone Exchange stock at a minimum of every 8 days (daily or more frequently updates are recommended). Users must provide the correct grading report or certificate number for all laboratory graded diamonds, without which Gemstone Exchange will list the diamond as an uncertified diamond .\n" +
                "\n" +
                "4HA Gemstone Exchange does not support the marketing of diamonds using EGL grading reports. Members that market diamonds on Gemstone Exchange using EGL reports are subject to suspension.\n" +
                "\n" +
                "4HB Gemstone Exchange does not permit the listing green-tinted (shade) diamonds regardless of origin. This applies to non-fancy colors only. Most Marange diamonds exhibit a green hue/tint/shade and the ban of Marange diamonds on Gemstone Exchange is extended to all green tinted diamonds, regardless of origin. Should any Gemstone Exchange member purchase a green tinted diamond because it was listed on Gemstone Exchange after September, 1, 2014, we advise the buyer to return the diamond to the supplier, request a full refund and inform Gemstone Exchange of the transaction.\n" +
                "\n" +
                "4I Diamonds may be listed and advertised for sale on Gemstone Exchange as Guaranteed Available. Diamonds listed and advertised for sale as Guaranteed Available must be retained in the physical possession of the Gemstone Exchange Member throughout the time of their listing, from the time of their listing and at all times thereafter whilst listed and advertised. Gemstone Exchange Members undertake to keep all details relating to or associated with the listing of their diamonds fully updated at all times whilst listed or advertised on Gemstone Exchange and in particular, to take immediate steps to disable or amend the Guaranteed Available status to “none” within 1 (one) hour should there be any change in their Guaranteed Available status. By listing a diamond as Guaranteed Available, Gemstone Exchange Members agree to these listing rules and conditions and agree to abide by the terms of listing thereof. Should any Gemstone Exchange Member be found, following investigation, to have listed or advertised a diamond as a Guaranteed Available Diamond contrary to the provisions hereof, he /she may be barred and prevented from listing and advertising for sale Guaranteed Available status diamonds on Gemstone Exchange , alternatively, their access to Gemstone Exchange may in the case of flagrant and repeated offences be either suspended or permanently terminated, at the sole and absolute discretion of Gemstone Exchange upon due notice.\n" +
                "\n" +
                "4J All prices quoted for diamond listings must be for the specific item and location being listed. The price must not include additional hidden or “bundled” conditions such as purchase of additional items, additional shipping fees or other conditions requiring additional payments. White diamond listings below 4 carats in size must include a price.\n" +
                "\n" +
                "4K Unsolicited email marketing, telemarketing and email broadcast to Gemstone Exchange members are not allowed. Members must not contact other members who have requested they stop contacting them.\n" +
                "\n" +
                "4L Gemstone Exchange Members must return all products provided to them on memorandum in a timely manner.\n" +
                "\n" +
                "4M Members may use the Gemstone Exchange rating service to share information about other members. Rating must be honest, fair and factual based on direct business between the parties. Gemstone Exchange reserves the right to delete ratings at any time for any reason and take action against members making false ratings.\n" +
                "\n" +
                "4N Members may file complaints about other members by contacting support@gemstone-exchange.example Written complaints may be reviewed by Gemstone Exchange management who may consider suspending or terminating membership or other sanctions.");

        // Turns the complaint address at the end of the trading clauses into a tappable email
        // link; the rest of the body stays plain text.
        Linkify.addLinks(txtProductInformationSub, Linkify.EMAIL_ADDRESSES);

        txtPrice.setText("Diamond Searches – Fair Use Policy");
        // This body is one clause with no line breaks and gets no Linkify call.
        txtPriceSub.setText("5A Gemstone Exchange is a vibrant trading network used by thousands of members every day. " +
                "To give all members a fair experience and to optimize Gemstone Exchange response time Gemstone Exchange has implemented a “fair use” policy with regards to diamond searches. " +
                "The policy will not limit searches by Members seeking to purchase diamonds, but it will curtail the use of searches for extensive price discovery.");

        txtUseofApplication.setText("Trade Alerts, Notices and Announcements");
        txtUseofApplicationSub.setText("6A From time to time Gemstone Exchange may communicate Trade Alerts, Trade Rules, and other announcements which govern trading activity on the network or advise members of changing market conditions. These communications are part of these Gemstone Exchange rules.");
        // The mask makes only email addresses tappable in this body, and no other kind of text is
        // matched.
        Linkify.addLinks(txtUseofApplicationSub, Linkify.EMAIL_ADDRESSES);

        txtConfidentiality.setText("Financial");
        txtConfidentialitySub.setText("7A Gemstone Exchange Members must fully honor all their financial obligations.\n" +
                "\n" +
                "7B Gemstone Exchange members must notify Gemstone Exchange management in the event they are unable to meet their financial obligations or if they are seeking protection under bankruptcy laws.");

        // Same email-only mask as the other bodies; it is applied right after that body's setText
        // so that nothing replaces the text afterwards.
        Linkify.addLinks(txtConfidentialitySub, Linkify.EMAIL_ADDRESSES);

        txtContactUs.setText("Disclosure");
        txtContactUsSub.setText("8A Gemstone Exchange reserves the right to publicly disclose the identity of any Gemstone Exchange Member that violates the Gemstone Exchange Trading Rules & Code of Conduct " +
                "Member License Agreement.");

        // Unlike the other bodies this one uses Linkify.ALL, which also matches web URLs, phone
        // numbers and map addresses. Any text in it that looks like one of these becomes tappable.
        Linkify.addLinks(txtContactUsSub, Linkify.ALL);

        txtCommu.setText("Communication");
        // The last body, like the fair-use and legal-practices bodies, gets no Linkify call, so
        // its text is not tappable.
        txtCommuSub.setText("9A Gemstone Exchange members are encouraged to share their views with us concerning the Gemstone Exchange Trading Rules & Code of Conduct and Gemstone Exchange Member License Agreement and other aspects of our service. Whenever and wherever possible we will try to incorporate the recommendations of our Members. Your comments and suggestions are welcome and appreciated.");



        // The fragment manager attaches this root view to the container; the fragment keeps no
        // separate reference to it.
        return rootView;
    }



    /**
     * Runs when the view is torn down while the fragment instance may live on, for example on the
     * back stack.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound field back to null so the fragment does not hold on to destroyed views.
        // A second unbind on the same Unbinder throws IllegalStateException, so this must run once
        // per bind.
        unbinder.unbind();
    }
}
